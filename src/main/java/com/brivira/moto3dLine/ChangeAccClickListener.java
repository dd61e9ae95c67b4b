package com.brivira.moto3dLine;

import android.view.View;

import com.melvero.motuo.R;

/**
 * Handles the saved-account screen: a row picks its account for login, back picks none.
 */
final class ChangeAccClickListener implements View.OnClickListener {
    final changeAcc activity;

    ChangeAccClickListener(changeAcc activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.login_back) {
            activity.goBack(null);
        } else {
            // Each account row carries its account string as its tag; a row without a tag passes
            // null, like back.
            activity.goBack((String) v.getTag());
        }
    }
}
