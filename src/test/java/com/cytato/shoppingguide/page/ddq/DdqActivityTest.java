package com.cytato.shoppingguide.page.ddq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.aapush.bean.IntentDataBean;
import com.cytato.shoppingguide.page.index.ddq.IndexDdqNewFragmentTest;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.dataoke.shoppingguide.app719023.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DdqActivityTest {

    @Test
    public void showsTheRoundsAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentDataBean data = new IntentDataBean();
        data.setTitle("咚咚抢");
        data.setType(JumpUtil.TYPE_RUSH_BUY);
        JumpUtil.jump(data, from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        DdqActivity activity = TestSupport.start(DdqActivity.class, intent);
        IndexDdqNewFragmentTest.assertRoundsShown(activity,
                IndexDdqNewFragmentTest.currentRound(IndexDdqNewFragmentTest.roundTimes()));
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
