package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.MMAPPSGGameStage;
import com.zenvetec.monnuwewwe.ZENVETECGameStage;
import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the market list. Each row shows open and close times, the result and a running,
 * closed or holiday status, and its play card opens a game stage screen. When para is "1", both
 * the status rule and the target screen change.
 */
public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {
    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    String para = null;

    public GReferal(Context mCtx, List<DashboardGame> userList, String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para = para;
    }

    /**
     * Replaces the whole list by reference and redraws every row.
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
        View view = LayoutInflater.from(mCtx).inflate(R.layout.greferal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {

        // The click listeners below capture this row's data.
        DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getGame_name());
        holder.TextResult.setText(data.getResult());



        // SimpleDateFormat to define the input time format
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // SimpleDateFormat to define the desired output format (12-hour with AM/PM)
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

        // Times arrive as 24-hour "HH:mm", so "14:30" shows as "Open: 02:30 PM". This parser is
        // lenient and ignores trailing text, so "14:30:00" also reads as 14:30.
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

        // Define the time format as HH:mm (24-hour format for parsing)
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm", Locale.getDefault());
        parser.setLenient(false); // Set to strict parsing

        // Fetch market status and fallback value for null
        String marketStatus = data.getMarket_status();
        if (marketStatus == null) {
            marketStatus = "0"; // Fallback value if market_status is null
        }

        // Check if market is available
        if (!marketStatus.equals("0")) {
            try {
                // Fetch open time and close time from data
                String open_time = data.getOpen_time();
                String close_time = data.getClose_time();

                // Cut open_time down to HH:mm if it is at least 5 characters long
                if (open_time != null && open_time.length() >= 5) {
                    open_time = open_time.substring(0, 5);
                }

                // Cut close_time down to HH:mm if it is at least 5 characters long
                if (close_time != null && close_time.length() >= 5) {
                    close_time = close_time.substring(0, 5);
                }

                // Parse open and close times
                Date openTime = parser.parse(open_time);
                Date closeTime = parser.parse(close_time);

                // Get the current time as a Date object using Calendar for formatting
                Calendar rightNow = Calendar.getInstance();
                // Zero-padded so the strict parser accepts it: 9:05 becomes "09:05". All three
                // dates fall on the same day, so the comparisons below look only at the time of
                // day.
                String currentTime = String.format(Locale.getDefault(), "%02d:%02d", rightNow.get(Calendar.HOUR_OF_DAY), rightNow.get(Calendar.MINUTE));
                // With para "1", only the close time matters. Otherwise both bounds are exclusive,
                // so the exact open minute counts as closed. A window that wraps midnight (open
                // 22:00, close 02:00) never counts as running in that mode.
                Date userDate = parser.parse(currentTime);

                // Compare the current time with the open and close time
                if (para != null && para.equals("1")) {
                    // If para is "1", check if current time is before close time
                    if (userDate.before(closeTime)) {
                        // If current time is before close time, market is running
                        playState = "1";
                        holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                        holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                        holder.play.setVisibility(View.VISIBLE);
                        holder.close.setVisibility(View.GONE);
                    } else {
                        // Otherwise, market is closed
                        playState = "2";
                        holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                        holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                        holder.play.setVisibility(View.GONE);
                        holder.close.setVisibility(View.VISIBLE);
                    }
                } else {
                    // If para is not "1", check if current time is between open and close time
                    if (userDate.after(openTime) && userDate.before(closeTime)) {
                        // Market is running if current time is between open and close times
                        playState = "1";
                        holder.TextStatus.setText(mCtx.getString(R.string.market_running));
                        holder.TextStatus.setTextColor(Color.parseColor("#088E0C"));
                        holder.play.setVisibility(View.VISIBLE);
                        holder.close.setVisibility(View.GONE);
                    } else {
                        // Otherwise, market is closed
                        playState = "2";
                        holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                        holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                        holder.play.setVisibility(View.GONE);
                        holder.close.setVisibility(View.VISIBLE);
                    }
                }
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace(); // An unparseable or null open or close time
                // Setting playState to "2" makes a tap on the play card show the closed message
                // instead of opening the game.
                playState = "2";
                holder.TextStatus.setText(mCtx.getString(R.string.market_close));
                holder.TextStatus.setTextColor(Color.parseColor("#971307"));
                holder.play.setVisibility(View.GONE);
                holder.close.setVisibility(View.VISIBLE);
            }
        } else {
            // If market status is "0", the market is on holiday
            playState = "2";
            holder.TextStatus.setText(mCtx.getString(R.string.holiday));
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
            holder.play.setVisibility(View.GONE);
            holder.close.setVisibility(View.VISIBLE);
        }

        // playState is "1" for running and "2" for closed or holiday. It is copied into an
        // effectively final local so the lambda can read it.
        String finalPlayState = playState;

        // The listeners are set again on every bind so they act on this row's data. The market
        // status is read again when the tap happens.
        holder.play.setOnClickListener(view -> {
            if (!data.getMarket_status().equals("0")) {
                if (finalPlayState.equals("2")) {
                    Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibe != null) {
                        vibe.vibrate(100);
                    }
                } else {

                    // With para "1", ZENVETECGameStage opens and para is passed on. Any other value
                    // opens MMAPPSGGameStage without para.
                    if (para != null && para.equals("1")) {

                        // FLAG_ACTIVITY_NEW_TASK lets the start work when mCtx is not an Activity
                        // context.
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.putExtra("para", this.para);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    } else {

                        Intent intent = new Intent(mCtx, MMAPPSGGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    }

                }
            } else {
                Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibe != null) {
                    vibe.vibrate(100);
                }
                Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
            }
        });

        holder.close.setOnClickListener(view -> {
            Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibe != null) {
                vibe.vibrate(100);
            }
            Toast.makeText(mCtx, mCtx.getString(R.string.market_close), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is never reused for another row and
        // each row is inflated fresh.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextName;
        TextView TextTime1;
        TextView TextTime2;
        TextView TextResult;
        CardView play;
        TextView TextStatus;
        LinearLayout TextChart;
        CardView close;


        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            play = itemView.findViewById(R.id.playLayout);
            close = itemView.findViewById(R.id.close);
        }

    }
}
