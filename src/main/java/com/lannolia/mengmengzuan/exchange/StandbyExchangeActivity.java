/*
 * Lets the user withdraw through one exchange way. The way chosen on the previous screen selects a
 * type label, the server's withdrawal types are filtered to that label and listed, and tapping one
 * opens the account dialog. The tapped item's id is kept in withdrawalTypeId until the dialog
 * calls onAccountSubmitted, which posts the withdrawal; the object reply then shows a result and
 * finishes the screen on success.
 */
package com.lannolia.mengmengzuan.exchange;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.VolleyError;
import com.lannolia.mengmengzuan.BaseListActivity;
import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandbyExchangeActivity extends BaseListActivity implements ExchangeDialogFragment.ExchangeDialogListener {

    /**
     * Set by the last list click and read when the dialog submits, which links the two steps.
     */
    private String withdrawalTypeId;
    /**
     * Stays null when the title extra matches no known way, and then no server type matches it.
     */
    private String exchangeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is a string resource id put by StandbyExchangeWayActivity; it is 0 when
        // absent, which falls through the switch below.
        int title = getIntent().getIntExtra("title", 0);
        setTitle(getString(R.string.my_gold_coin, getUserAccount().getBalanceCents()));

        setContentView(R.layout.activity_standby_exchange);
        enableHomeButton();

        ImageView iconView = (ImageView) findViewById(R.id.exchange_icon);
        // Each way sets its icon and the label compared with the server's "type" field; an
        // unmatched id leaves both unset.
        switch (title) {
            case R.string.alipay_exchange_way:
                exchangeType = "支付宝";
                iconView.setImageResource(R.drawable.ic_alipay_exchange_way);
                break;
            case R.string.recharge_exchange_way:
                exchangeType = "话费";
                iconView.setImageResource(R.drawable.ic_recharge_exchange_way);
                break;
            case R.string.qq_exchange_way:
                exchangeType = "Q币";
                iconView.setImageResource(R.drawable.ic_qq_exchange_way);
                break;
        }

        setListAdapter(new WithdrawalTypeAdapter(new ArrayList(0)));

        // The full type list is fetched, then filtered on the client in handleJsonArray.
        String withdrawalTypeUrl = "http://api.example/api/device/withdrawal-type";
        JsonArrayRequest withdrawalTypeRequest = new JsonArrayRequest(withdrawalTypeUrl,
                this, this);
        addRequest(withdrawalTypeRequest);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Adapter adapter = getListAdapter();
        WithdrawalType item = (WithdrawalType) adapter.getItem(position);
        withdrawalTypeId = item.id;

        DialogFragment dialog = new ExchangeDialogFragment();
        dialog.show(getSupportFragmentManager(), item.title);
    }

    /**
     * This activity is the error listener for both the type list and the withdrawal post, so
     * either failure replaces the empty-view text; the cast assumes the empty view is a TextView.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        TextView emptyText = (TextView) getEmptyView();
        emptyText.setText(R.string.error_response);
    }

    /**
     * Handles the object reply of the withdrawal post, the only object request sent here. An
     * "error" code other than the two below shows nothing and keeps the screen open.
     */
    @Override
    public void handleJsonObject(JSONObject response) throws JSONException {
        Log.i("StandbyExchangeActivity", response.toString());
        if (response.has("error")) {
            String status = response.getString("error");

            if (status.equals("100101")) { // 提现-积分不足
                Toast.makeText(this, R.string.insufficient_funds, Toast.LENGTH_SHORT).show();
            } else if (status.equals("100201")) { // 每天只能提现一次
                Toast.makeText(this, R.string.once_daily, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.success_recharge, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void handleJsonArray(JSONArray response) throws JSONException {
        int len = response.length();
        // 6 is only the starting capacity; the list grows past it.
        List list = new ArrayList(6);
        for (int i = 0; i < len; i++) {
            JSONObject withdrawalType = response.getJSONObject(i);

            String type = withdrawalType.getString("type");

            // Only types whose "type" equals exchangeType are kept, and a null exchangeType keeps
            // none. A missing field throws JSONException before any adapter is set.
            if (type.equals(exchangeType)) {
                WithdrawalType item = new WithdrawalType();
                item.title = withdrawalType.getString("title");
                item.price = withdrawalType.getString("price");
                item.id = withdrawalType.getString("id");

                list.add(item);
            }
        }
        setListAdapter(new WithdrawalTypeAdapter(list));
    }

    @Override
    public void onAccountSubmitted(String account) {

        JSONObject data = new JSONObject();
        // A JSONException here is only printed, so the request is still sent with whatever fields
        // were put; with a non-null body Volley sends a POST.
        try {
            data.put("open_id", getUserAccount().getOpenId());
            data.put("withdrawal_type_id", withdrawalTypeId);
            data.put("entity_account", account);

            Log.i("StandbyExchangeActivity", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String withdrawalUrl = "http://api.example/api/device/withdrawal";
        JsonObjectRequest withdrawalRequest = new JsonObjectRequest(withdrawalUrl,
                data, this, this);
        addRequest(withdrawalRequest);
    }

    private class WithdrawalType {
        private String title;
        private String id;
        private String price;
    }

    private class WithdrawalTypeAdapter extends BaseAdapter {

        private List items;

        private WithdrawalTypeAdapter(List items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since rows have no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            WithdrawalTypeViewHolder holder;
            // Reuses a recycled row and its tagged holder, and inflates and tags a new one only
            // when none is given.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.list_item_withdrawal_type, parent, false);
                holder = new WithdrawalTypeViewHolder();

                holder.titleView = (TextView) convertView.findViewById(R.id.withdrawal_title);
                holder.goldCoinView = (TextView) convertView.findViewById(R.id.withdrawal_gold_coin);

                convertView.setTag(holder);
            } else {
                holder = (WithdrawalTypeViewHolder) convertView.getTag();
            }

            WithdrawalType item = (WithdrawalType) items.get(position);
            holder.titleView.setText(item.title);
            // The price is converted through AppHelper.parseMoneyToCents and formatted into the
            // withdrawal_gold_coin string.
            holder.goldCoinView.setText(getString(R.string.withdrawal_gold_coin, AppHelper.parseMoneyToCents(item.price)));

            return convertView;
        }

        private class WithdrawalTypeViewHolder {
            private TextView titleView;
            private TextView goldCoinView;
        }
    }
}
