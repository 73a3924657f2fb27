/*
 * Menu of exchange ways. The bill and record rows open their screens through their own listeners.
 * The four way rows share onClick, which passes the chosen way's string resource id as the "title"
 * extra to StandbyExchangeActivity.
 */
package com.lannolia.mengmengzuan.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lannolia.mengmengzuan.BaseActivity;
import com.lannolia.mengmengzuan.R;

public class StandbyExchangeWayActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standby_exchange_way);

        enableHomeButton();

        final View checkBill = findViewById(R.id.check_bill);
        final View checkExchange = findViewById(R.id.exchange_record);
        final View aliPay = findViewById(R.id.alipay_exchange_way);
        final View charge = findViewById(R.id.recharge_exchange_way);
        final View qq = findViewById(R.id.qq_exchange_way);
        final View other = findViewById(R.id.other_exchange_way);

        // These two rows use separate listener classes and never reach onClick below.
        checkBill.setOnClickListener(new ToBillClickListener(this));
        checkExchange.setOnClickListener(new ToExchangeRecordClickListener(this));

        aliPay.setOnClickListener(this);
        charge.setOnClickListener(this);
        qq.setOnClickListener(this);
        other.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, StandbyExchangeActivity.class);

        // -1 is never sent, since the default case returns first.
        int title = -1;
        // The id passed on is the same constant StandbyExchangeActivity switches on, so the two
        // switches must stay in step. The other way and any unknown view only show a
        // not-yet-launched toast and start nothing.
        switch (view.getId()) {
            case R.id.alipay_exchange_way:
                title = R.string.alipay_exchange_way;
                break;
            case R.id.recharge_exchange_way:
                title = R.string.recharge_exchange_way;
                break;
            case R.id.qq_exchange_way:
                title = R.string.qq_exchange_way;
                break;
            default:
                Toast.makeText(this, R.string.has_not_yet_launched, Toast.LENGTH_SHORT).show();
                return;
        }

        intent.putExtra("title", title);
        startActivity(intent);
    }
}
