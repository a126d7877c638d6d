package com.zenvetec.monnuwewwe;

import android.app.Activity;

/**
 * Screen that the market list adapters start; only the start itself is used here.
 */
public class ZENVETECGameStage extends Activity {
}
