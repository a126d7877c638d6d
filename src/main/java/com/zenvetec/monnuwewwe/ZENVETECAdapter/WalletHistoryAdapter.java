/*
 * Lists PaymentResponseData entries as wallet history rows with a remark, the date and time joined
 * by " , ", and a signed amount coloured by transaction type. set_list swaps the backing list and
 * redraws every row. getItemViewType gives each position its own view type, so holders stay tied
 * to their positions.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.api.api;
import com.zenvetec.monnuwewwe.model.PaymentResponseData;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {
    private OnItemClickListener mListener;

    private Context mCtx;
    private List<PaymentResponseData> userList;
    private api api;


    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }


    /**
     * Keeps the passed reference and redraws all rows. A null list would make getItemCount throw.
     */
    public void set_list(List<PaymentResponseData> userList) {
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
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {

        PaymentResponseData data = userList.get(position);


        holder.TextRemark.setText(data.getRemark());
        // For date d and time t the row reads "d , t". A null part prints as "null", because
        // string concatenation converts it.
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        // Type "received" shows "+ amount" in green. Any other non-empty type shows "- amount"
        // in the remark's plain colour. An empty or null type leaves the amount blank. Both are
        // reset first, as set_list may rebind this holder with another entry.
        holder.TextAmount.setText("");
        holder.TextAmount.setTextColor(holder.TextRemark.getTextColors());
        if (!TextUtils.isEmpty(data.getType())) {
            if (data.getType().equals("received")){
                // With amount 250, type "received" gives "+ 250" in green. Any other non-empty
                // type gives "- 250".
                holder.TextAmount.setText("+ " + data.getAmount());
                holder.TextAmount.setTextColor(Color.parseColor("#349738"));


            } else {
                holder.TextAmount.setText("- " + data.getAmount());
            }
        }



    }
    @Override
    public long getItemId(int position) {
        // Ids equal positions. They only matter if stable ids are enabled on this adapter.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is never shared between rows.
        return position;
    }



    @Override
    public int getItemCount() {
        // Read on every layout pass, so the list must be non-null.
        return userList.size();
    }

    /**
     * Finds the remark, date and amount views once per inflated wallet_data row.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark;
        TextView TextDate;
        TextView TextAmount;


        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);



        }
    }
}
