/*
 * Bottom-tab container. It builds one TabHost tab per entry in tabClasses, tagged and labelled
 * from the bottom_bar_tag string array. It maps each radio button id in tabIds to that tab's tag,
 * so TabSwitchListener can switch tabs when the bottom radio group changes. A true first_login
 * extra opens BindInviterActivity on top first.
 */
package com.lannolia.mengmengzuan.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.lannolia.mengmengzuan.R;
import com.lannolia.mengmengzuan.exchange.ExchangeActivity;

import java.util.HashMap;
import java.util.Map;

public class HomeTabActivity extends TabActivity {

    /**
     * tabClasses, tabIds and bottom_bar_tag are matched by index, so they must keep the same order
     * and length. A shorter tabIds or tag array throws ArrayIndexOutOfBoundsException in the loop.
     */
    private static final Class[] tabClasses = {HomePageActivity.class, ExchangeActivity.class, MeActivity.class

    };

    private static final Integer[] tabIds = {R.id.home_page, R.id.exchange, R.id.me};

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("first_login", false)) {
            // Started without a request code, so the id that BindInviterActivity returns is not
            // read here.
            startActivity(new Intent(this, BindInviterActivity.class));
        }
        TabHost tabHost = getTabHost();

        String tagId[] = getResources().getStringArray(R.array.bottom_bar_tag);

        Map<Integer, String> tabTags = new HashMap<Integer, String>(tabIds.length);

        for (int i = 0; i < tabClasses.length; i++) {
            TabHost.TabSpec spec =
                    tabHost.newTabSpec(tagId[i]).setIndicator(tagId[i]).setContent(new Intent(this, tabClasses[i]));
            tabHost.addTab(spec);
            tabTags.put(tabIds[i], spec.getTag());
        }

        final RadioGroup bottomBar = (RadioGroup) findViewById(R.id.bottom_bar);

        bottomBar.setOnCheckedChangeListener(new TabSwitchListener(this, tabHost, tabTags));

        // Opens on index 0, the HomePageActivity tab.
        tabHost.setCurrentTab(0);

    }

}
