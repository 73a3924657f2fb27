/*
 * Shows the user's bill list. onCreate installs an empty adapter and requests a JSON array for the
 * user's open id. handleJsonArray turns each element into a BillItem through parseBill and swaps
 * in a new adapter. parseBill fills the time, icon and a channel label, then hands the title and
 * description to one of four fill methods. Each method renders the title as HTML with the price in
 * orange and the 元 suffix, and builds the description from the flow sign and
 * AppHelper.parseMoneyToCents of the price.
 */
package com.lannolia.mengmengzuan.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

public class BillActivity extends BaseRecycleActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty list gives the RecyclerView an adapter before the response arrives.
        setRecyclerAdapter(new BillAdapter(new ArrayList<BillItem>(0)));
        enableHomeButton();
        String url = "http://app.example/api/device/bill-list?open_id=" + getUserAccount().getOpenId();
        // The activity is both the success and error listener, and parsed results arrive in
        // handleJsonArray.
        addRequest(new JsonArrayRequest(url, this, this));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gold_coin, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The whole list is built before the adapter is replaced. A JSONException from any element
     * propagates, so the previous adapter stays.
     */
    @Override public void handleJsonArray(JSONArray response) throws JSONException {
        int count = response.length();
        List<BillItem> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            items.add(parseBill(response.getJSONObject(i)));
        }
        setRecyclerAdapter(new BillAdapter(items));
        showMessageRes(R.string.no_record);
    }

    /**
     * Time and icon are set before the branching, so every returned item has them. Any exception
     * inside the try block is caught, and the item is redone by fillOtherBill with the default
     * channel label. JSONException from reading updated_at, reading channel or from fillOtherBill
     * itself still reaches handleJsonArray.
     */
    private BillItem parseBill(JSONObject json) throws JSONException {
        BillItem item = new BillItem();
        item.time = json.getString("updated_at");
        String channel = json.getString("channel").trim();
        item.icon = AppHelper.getAdIconRes(channel);
        try {
            boolean isChannelBill = !channel.isEmpty() && !channel.equals("") && !channel.endsWith("");
            if (isChannelBill) {
                item.channel = getString(R.string.bill_channel, channel);
                fillChannelBill(item, json);
            } else {
                if (channel.endsWith("")) {
                    item.channel = getString(R.string.bill_channel, channel);
                } else {
                    item.channel = getString(R.string.from_mmz);
                }

                if (json.getString("title").contains("")) {
                    fillPercentageBill(item, json);
                } else {
                    fillInviteBill(item, json);
                }
            }
        } catch (Exception e) {
            item.channel = getString(R.string.from_mmz);
            fillOtherBill(item, json);
        }
        return item;
    }

    /**
     * Uses the trimmed server title. For example, title " X " with price "1.50" renders as X
     * followed by an orange (1.50元).
     */
    private void fillChannelBill(BillItem item, JSONObject json) throws JSONException {
        String title = json.getString("title");
        String price = json.getString("price");
        String flow = json.getString("flow");

        item.title = Html.fromHtml(String.format("%s<font color='#e98c28'>(%s元)</font>", title.trim(), price));
        item.description =
                getString(R.string.description_misson_bill, AppHelper.getTypeSign(flow), AppHelper.parseMoneyToCents(price));
    }

    /**
     * Ignores the server title and shows the fixed invite title string with the price.
     */
    private void fillInviteBill(BillItem item, JSONObject json) throws JSONException {
        String price = json.getString("price");
        String flow = json.getString("flow");

        item.title =
                Html.fromHtml(String.format("%s<font color='#e98c28'>(%s元)</font>", getString(R.string.title_invite_bill),
                                            price));
        item.description =
                getString(R.string.description_invite_bill, AppHelper.getTypeSign(flow), AppHelper.parseMoneyToCents(price));
    }

    /**
     * Pulls pieces out of the server title. The first piece goes into the percentage title. The
     * second supplies a channel label that replaces the one parseBill set, and the name in the
     * description, cut at the first double quote. An out-of-range index here is caught by
     * parseBill, which falls back to fillOtherBill.
     */
    private void fillPercentageBill(BillItem item, JSONObject json) throws JSONException {
        String price = json.getString("price");
        String flow = json.getString("flow");
        String[] titles = json.getString("title").split("");
        item.title = Html.fromHtml(String.format("%s<font color='#e98c28'>(%s元)</font>",
                                                 getString(R.string.title_percentage_bill, titles[0].trim()), price));

        String[] channel = titles[1].split("");
        item.channel = getString(R.string.bill_channel, channel[0]);

        String title = channel[1].split("\"")[0];
        item.description =
                getString(R.string.description_percentage_bill, title, AppHelper.getTypeSign(flow),
                          AppHelper.parseMoneyToCents(price));
    }

    /**
     * Fallback that uses the raw, untrimmed server title in both the title and the description.
     */
    private void fillOtherBill(BillItem item, JSONObject json) throws JSONException {
        String price = json.getString("price");
        String flow = json.getString("flow");
        String title = json.getString("title");

        item.title = Html.fromHtml(String.format("%s<font color='#e98c28'>(%s元)</font>", title, price));
        item.description =
                getString(R.string.description_other_bill, title, AppHelper.getTypeSign(flow),
                          AppHelper.parseMoneyToCents(price));
    }

    /**
     * Holds the given list as is, and handleJsonArray replaces the whole adapter instead of
     * changing this list.
     */
    private class BillAdapter extends RecyclerView.Adapter<BillViewHolder> {
        private List<BillItem> items;

        private BillAdapter(List<BillItem> items) {
            this.items = items;
        }

        @Override public BillViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_bill, viewGroup, false);
            return new BillViewHolder(view);
        }

        @Override public void onBindViewHolder(BillViewHolder holder, int i) {
            BillItem bill = items.get(i);
            holder.titleView.setText(bill.title);
            holder.timeView.setText(bill.time);
            holder.descriptionView.setText(bill.description);
            // Puts the icon at the right end of the description. The zeros leave the other sides
            // empty.
            holder.descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, bill.icon, 0);
            holder.channelView.setText(bill.channel);
        }

        @Override public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Looks up the four text views once per row view, so binding does not repeat findViewById.
     */
    private class BillViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descriptionView;
        TextView timeView;
        TextView channelView;

        public BillViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.bill_title);
            descriptionView = (TextView) view.findViewById(R.id.bill_description);
            timeView = (TextView) view.findViewById(R.id.bill_time);
            channelView = (TextView) view.findViewById(R.id.bill_channel);
        }
    }

    /**
     * title is a CharSequence because it holds the styled result of Html.fromHtml. icon is a
     * drawable resource id.
     */
    private class BillItem {
        CharSequence title;
        String description;
        String time;
        String channel;
        int icon;
    }

}
