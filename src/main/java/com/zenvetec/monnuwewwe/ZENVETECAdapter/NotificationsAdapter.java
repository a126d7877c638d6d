/*
 * Shows PaymentResponseData entries as notification rows, each with its remark rendered from HTML
 * and its date as plain text. set_list swaps the backing list and redraws every row, and
 * onCreateViewHolder hands the current listener to each new holder.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {
    private OnItemClickListener mListener;

    private Context mCtx;
    private List<PaymentResponseData> userList;


    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }


    public void set_list(List<PaymentResponseData> userList) {
        // Stores the reference it is given, not a copy. A null list would make getItemCount throw
        // on the next layout.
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
        // attachToRoot is false because RecyclerView attaches the row. The parent supplies layout
        // params.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {

        PaymentResponseData data = userList.get(position);

        String text = data.getRemark();
        // The remark is parsed as HTML, so tags format it and entities are decoded: "&amp;" shows
        // as "&".
        holder.TextRemark.setText(Html.fromHtml(text));
        // The date is shown unformatted, exactly as the model returns it.
        holder.TextDate.setText(data.getDate());


    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the remark and date views once per inflated notification_data row.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark;
        TextView TextDate;

        public UserViewHolder(View itemView, final OnItemClickListener listener) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
        }
    }
}
