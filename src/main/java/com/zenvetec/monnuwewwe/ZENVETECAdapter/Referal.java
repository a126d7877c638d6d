/*
 * Binds DashboardGame entries to referal rows that show market name, result, open and close times,
 * and a running, closed or holiday status, with chart, play and close controls. The status comes
 * from market_status and from comparing the current clock time with the close time alone. The open
 * time is not checked. Each bind sets a playState flag that the play listener reads later: "1" for
 * running, "2" for closed, and empty when the close time could not be parsed. One TextToSpeech
 * engine is created on the first bind and shared by all rows to announce closures.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.ZENVETECGameStage;
import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.cha;
import com.zenvetec.monnuwewwe.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {
    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    /**
     * Null until the first onBindViewHolder creates it. After that, every row's listeners speak
     * through this one engine.
     */
    TextToSpeech textToSpeech;

    /**
     * Gates the play control. Only the value "0" lets a tap launch the game or warn, and any other
     * value makes play taps do nothing. It must be non-null, since the play listener calls equals
     * on it.
     */
    String sss;

    public Referal(Context mCtx, List<DashboardGame> userList, String sss) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.sss = sss;
    }


    /**
     * Stores the list reference and redraws every row, re-running the time checks against the
     * current clock.
     */
    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {

        void onViewClick(int position, String fun, int id);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.referal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {

        DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getGame_name());
        // The raw status code shown here is overwritten below by running, closed or holiday text.
        // It stays visible only when parsing the close time fails.
        holder.TextStatus.setText(data.getMarket_status());
        holder.TextResult.setText(data.getResult());


        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mCtx is not an Activity.
        holder.TextChart.setOnClickListener(v -> {
            Intent i=new Intent(mCtx, cha.class);
            i.putExtra("market",data.getGame_name());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(i);

        });


        // One speech engine, made on the first bind using the application context, serves every
        // row. UK English is set only after initialisation reports success.
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(mCtx.getApplicationContext(), status -> {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            });
        }

        // SimpleDateFormat to define the input time format
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // SimpleDateFormat to define the desired output format (12-hour with AM/PM)
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        // Only a leading HH:mm is read, so "14:05:00" parses too. A time1 of "14:05" shows as
        // "Open: 02:05 PM" in an English locale. The AM/PM marker follows the default locale.
        try {
            // Parse time1 and time2 from the game data
            Date time1 = inputFormat.parse(data.getTime1());
            Date time2 = inputFormat.parse(data.getTime2());

            // Format the time in 12-hour format with AM/PM and set it to the TextViews
            holder.TextTime1.setText("Open: " + outputFormat.format(time1));
            holder.TextTime2.setText("Close: " + outputFormat.format(time2));

        } catch (ParseException e) {
            e.printStackTrace();
            // In case of an error, just show the original times
            holder.TextTime1.setText("Open: " + data.getTime1());
            holder.TextTime2.setText("Close: " + data.getTime2());
        }


        String playState = "";

        // A status of "0" selects the holiday branch. Any other value, including an empty string,
        // goes on to the time check.
        if (!data.getMarket_status().equals("0")) {
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm", Locale.getDefault());
            try {

                // A time-only pattern yields a Date on the same fixed day for both values, so only
                // hour and minute are compared. At 13:45 with a close time of "15:00", 13:45 is
                // before 15:00 and the row shows running.
                Date closeTime = parser.parse(data.getClose_time());


                Calendar now = Calendar.getInstance();


                // Hour and minute are joined without zero padding, as in "9:5" for 09:05. The
                // HH:mm parser reads each number up to the colon or the end, so this still parses
                // as 09:05.
                Date userDate= parser.parse(now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE));

                // The market counts as running until its close time
                if (userDate.before(closeTime)){

                    playState = "1";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                    holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));

                    holder.close.setVisibility(View.GONE);
                    holder.play.setVisibility(View.VISIBLE);

                } else{
                    playState = "2";
                    holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                    holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                    holder.close.setVisibility(View.VISIBLE);
                    holder.play.setVisibility(View.GONE);
                    // QUEUE_FLUSH drops any announcement still queued, so binding several closed
                    // rows at once leaves only the last one spoken.
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);
                }

            } catch (ParseException | NullPointerException e) {
                // A parse failure or a null close time leaves the status and visibilities untouched
                // and playState empty. Only "2" blocks the play tap, so an empty playState launches
                // the game stage.
                e.printStackTrace();
            }
        } else {
            // Holiday rows leave playState empty. The play tap handler checks market_status again
            // before launching, so a holiday row still cannot open the game.
            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
            holder.close.setVisibility(View.VISIBLE);
            holder.play.setVisibility(View.GONE);

        }

        // The value is fixed at bind time, so a row that stays on screen past its close time keeps
        // its earlier state until it is rebound.
        String finalPlayState = playState;
        holder.play.setOnClickListener(view -> {

            if (sss.equals("0")) {
                if (!data.getMarket_status().equals("0")) {
                    // A closed row also swaps play for close on the spot, so later taps reach the
                    // close handler.
                    if (finalPlayState.equals("2")) {
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                        Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                        holder.close.setVisibility(View.VISIBLE);
                        holder.play.setVisibility(View.GONE);


                    } else {
                        // The stage receives the unparsed open and close strings from the model,
                        // and para is always "0" from this adapter.
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.putExtra("para", "0");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);

                    }
                } else {

                    // Holiday taps use the market_off text instead of market_close, and they also
                    // speak the closure.
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(100);
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_off), Toast.LENGTH_SHORT).show();
                    holder.close.setVisibility(View.VISIBLE);
                    holder.play.setVisibility(View.GONE);
                    textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);

                }

            }

        });

        // Vibrates for 100 ms, shows the closed text and speaks it, whatever the row's state.
        holder.close.setOnClickListener(v -> {
            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(100);
            Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
            textToSpeech.speak(mCtx.getString(R.string.market_close_speak), TextToSpeech.QUEUE_FLUSH, null);

        });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView keeps a separate pool per row. A
        // holder is then only ever rebound to the same position.
        return position;
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * In the referal layout, play, chart and close are LinearLayouts. All views are found once per
     * inflated row.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextName, TextTime1, TextTime2, TextResult, TextStatus;
        LinearLayout play, TextChart, close;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            play = itemView.findViewById(R.id.play_image);
            TextChart = itemView.findViewById(R.id.chart);
            close = itemView.findViewById(R.id.close);
        }

    }
}
