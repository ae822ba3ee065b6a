/*
 * Shows a vertical list whose title and adapter depend on the "type" intent extra. FOLLOW and FANS
 * both use FollowFansAdapter and differ only in the title; SYSTEM uses SystemInfoAdapter. The
 * adapters are built with the context alone, and nothing here loads data into them. The back icon
 * closes the page.
 */
package com.selrario.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrario.app.R;
import com.selrario.app.adapter.FollowFansAdapter;
import com.selrario.app.adapter.SystemInfoAdapter;
import com.selrario.app.base.BaseActivity;
import com.selrario.app.view.DividerItemDecoration;

public class FollowFansActivity extends BaseActivity {

    @BindView(R.id.rcv_ff)
    RecyclerView rcvFf;
    @BindView(R.id.tv_ff_title)
    TextView tvFfTitle;

    String type;
    private SystemInfoAdapter systemInfoAdapter;
    private FollowFansAdapter followFansAdapter;
    /**
     * These three values are matched against the "type" extra; any other value leaves the list
     * without an adapter and the title unchanged.
     */
    public static final String FANS = "fans";
    public static final String FOLLOW = "follow";
    public static final String SYSTEM = "system";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_follow_fans);
    }

    @Override
    protected void processLogic() {
        type = getIntent().getStringExtra("type");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        rcvFf.setLayoutManager(linearLayoutManager);
        // Adds a 1-unit divider in the dfdfdf colour between rows.
        rcvFf.addItemDecoration(new DividerItemDecoration(mContext, LinearLayout.VERTICAL, 1, R.color.dfdfdf));

        // A switch on a String compares by equals, so the extra must match a constant exactly,
        // including case.
        switch (type) {
            case FOLLOW:
                followFansAdapter = new FollowFansAdapter(mContext);
                tvFfTitle.setText(getString(R.string.mine_follow));
                rcvFf.setAdapter(followFansAdapter);
                break;
            case FANS:
                followFansAdapter = new FollowFansAdapter(mContext);
                tvFfTitle.setText(getString(R.string.mine_fans));
                rcvFf.setAdapter(followFansAdapter);
                break;
            case SYSTEM:
                systemInfoAdapter = new SystemInfoAdapter(mContext);
                tvFfTitle.setText(getString(R.string.system_info));
                rcvFf.setAdapter(systemInfoAdapter);
                break;
        }
    }

    @OnClick(R.id.iv_ff_back)
    public void onClick() {
        finish();
    }
}
