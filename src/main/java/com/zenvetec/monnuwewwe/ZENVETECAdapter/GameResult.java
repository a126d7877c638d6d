/*
 * Binds each DashboardGameResult to a chart_new row: the date as given, the first and third values
 * stacked one character per line, and the middle value, shown in red for a fixed set of pairs.
 * set_list swaps the backing list and redraws every row, and getItemCount reads that list's size.
 * A listener given to setOnItemClickListener reaches only holders created after the call, because
 * onCreateViewHolder passes on whatever value mListener has at that moment.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.api.api;
import com.zenvetec.monnuwewwe.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {
    private OnItemClickListener mListener;

    private Context mCtx;
    private List<DashboardGameResult> userList;

    private api api;

    String ins;

    public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins = ins;
    }


    /**
     * Keeps the passed list itself, not a copy, and redraws all rows. Later edits to that list
     * show only after another notify call.
     */
    public void set_list(List<DashboardGameResult> userList) {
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
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout params from the XML take effect.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.chart_new, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {

        DashboardGameResult data = userList.get(position);
        // split("") yields one element per character: "123" gives "1", "2", "3". The stacking
        // below reads three elements whenever the value is non-empty. A value not yet declared
        // may be null.
        String[] oneDigits = data.getOne() == null ? new String[0] : data.getOne().split("");
        String[] threeDigits = data.getThree() == null ? new String[0] : data.getThree().split("");

        String[] partsDate = data.getDate().split("-");
        // The date text is shown exactly as the model returns it.
        holder.TextDate.setText(data.getDate());

        // Holders are reused for other rows: start blank, with the middle value in the date's
        // plain colour.
        holder.Textone.setText("");
        holder.Texttwo.setText("");
        holder.Textthree.setText("");
        holder.Texttwo.setTextColor(holder.TextDate.getTextColors());

        // Show the three digits one below the other
        if (!TextUtils.isEmpty(data.getOne())) {
            // The left operand is already a String, so each + appends '\n' as text instead of
            // adding char codes. For "479" the row reads "4", "7" and "9" on three lines.
            holder.Textone.setText(oneDigits[0]+'\n'+oneDigits[1]+'\n'+oneDigits[2]);

        }

        if (!TextUtils.isEmpty(data.getThree())) {

            holder.Textthree.setText(threeDigits[0]+'\n'+threeDigits[1]+'\n'+threeDigits[2]);
        }


        // An empty or null value leaves the middle text blank.
        if (!TextUtils.isEmpty(data.getTwo())) {
            holder.Texttwo.setText(data.getTwo());

            // Highlight these pairs in red
            String number = data.getTwo();
            // The first group holds the ten pairs whose second digit is the first plus five,
            // wrapping past 9: 05, 16 and so on up to 94. The second group holds the ten pairs of
            // equal digits, 00 to 99. Matching is exact, so "5" or " 05" keeps the date's colour.
            if (number.equals("05") || number.equals("16")
                    || number.equals("27") || number.equals("38")
                    || number.equals("49") || number.equals("50") || number.equals("61")
                    || number.equals("72") || number.equals("83") || number.equals("94")

                    || number.equals("00") || number.equals("11")
                    || number.equals("22") || number.equals("33")
                    || number.equals("44") || number.equals("55") || number.equals("66")
                    || number.equals("77") || number.equals("88") || number.equals("99")
            ) {
                holder.Texttwo.setTextColor(Color.parseColor("#D81010"));
            }

        }

    }

    @Override
    public int getItemCount() {
        // Called on every layout pass, so the current list must be non-null.
        return userList.size();
    }

    /**
     * Finds the date and three value views once per inflated row. Binding then only sets text and
     * colour.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextDate;
        TextView Textone;
        TextView Texttwo;
        TextView Textthree;
        ImageView ImageViews;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextDate = itemView.findViewById(R.id.date);
            Textone = itemView.findViewById(R.id.one);
            Texttwo = itemView.findViewById(R.id.two);
            Textthree = itemView.findViewById(R.id.three);
        }
    }
}
