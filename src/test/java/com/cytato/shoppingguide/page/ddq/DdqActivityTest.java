package com.cytato.shoppingguide.page.ddq;

import static org.junit.Assert.assertTrue;

import com.cytato.shoppingguide.TestSupport;
import com.cytato.shoppingguide.util.intent.jump.JumpUtil;
import com.dataoke.shoppingguide.app719023.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DdqActivityTest {

    @Test
    public void showsTheRoundsAndBackCloses() {
        DdqActivity activity = TestSupport.jump(JumpUtil.TYPE_RUSH_BUY, "咚咚抢", DdqActivity.class);
        TestSupport.assertRoundsShown(activity.getWindow().getDecorView(), TestSupport.currentRound());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
