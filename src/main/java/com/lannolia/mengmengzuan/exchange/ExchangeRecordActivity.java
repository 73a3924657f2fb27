/*
 * Shows the user's exchange records. An empty list is set first; then a JSON array fetched by open
 * id is turned into title, price and time rows, and these replace the adapter in one step.
 */
package com.lannolia.mengmengzuan.exchange;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.lannolia.mengmengzuan.BaseRecycleActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordActivity extends BaseRecycleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableHomeButton();

        // An empty adapter gives the list something to bind before the reply arrives.
        setRecyclerAdapter(new RecordAdapter(new ArrayList(0)));

        String exchangeRecordUrl = "http://api.example/api/device/all-bill?open_id=" + getUserAccount().getOpenId();
        JsonArrayRequest request = new JsonArrayRequest(exchangeRecordUrl, this, this);
        addRequest(request);
    }

    @Override
    public void handleJsonArray(JSONArray response) throws JSONException {
        int len = response.length();
        List list = new ArrayList(len);
        // getString throws JSONException if any record lacks title, price or updated_at; the
        // exception then leaves before setRecyclerAdapter is reached, so none of the batch is
        // shown.
        for (int i = 0; i < len; i++) {
            JSONObject record = response.getJSONObject(i);

            RecordItem item = new RecordItem();
            item.title = record.getString("title");
            item.price = record.getString("price");
            item.updatedAt = record.getString("updated_at");

            list.add(item);
        }

        setRecyclerAdapter(new RecordAdapter(list));

        showMessageRes(R.string.no_record);
    }

    /**
     * Fixed-list adapter: a new one is built for each reply rather than updating its items.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordViewHolder> {

        private List items;

        private RecordAdapter(List items) {
            this.items = items;
        }

        @Override
        public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.list_item_exchange_record, parent, false);
            return new RecordViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecordViewHolder holder, int position) {
            RecordItem item = (RecordItem) items.get(position);
            holder.titleView.setText(item.title);
            // The raw price string goes through AppHelper.parseMoneyToCents before being formatted
            // into the exchange_price string.
            holder.priceView.setText(getString(R.string.exchange_price, AppHelper.parseMoneyToCents(item.price)));
            holder.timeView.setText(item.updatedAt);
        }

        @Override
        public int getItemCount() {
            // Counts the list given at construction, which is never changed afterwards.
            return items.size();
        }
    }

    /**
     * Looks up the three row TextViews once per inflated row, so binding only sets text.
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView priceView;
        TextView timeView;

        public RecordViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.exchange_record_title);
            priceView = (TextView) itemView.findViewById(R.id.exchange_record_price);
            timeView = (TextView) itemView.findViewById(R.id.exchange_record_time);
        }
    }

    /**
     * Holds the three JSON fields as raw strings; price is converted only when a row is bound.
     */
    private class RecordItem {
        String title;
        String price;
        String updatedAt;
    }
}
