/*
 * Sends feedback from the mine tab's feedback screen and checks the feedbacks stored on the test
 * server. It covers both entered text and an empty box.
 */
package com.fenvoro.fenvoro.ui.mine;

import android.widget.EditText;

import com.fenvoro.fenvoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FaceBackActivityTest extends MineScreens {

    @Test
    public void feedbackReachesTheServerAndTheScreenCloses() throws Exception {
        login("13800000001");
        final FaceBackActivity face = openFromMine(R.id.mine_faceback, FaceBackActivity.class);
        ((EditText) face.findViewById(R.id.input_edit)).setText("希望增加更多水处理专家");
        // right_text is the send action. The screen finishing is taken as the sign that the server
        // has answered.
        face.findViewById(R.id.right_text).performClick();

        waitFor("the answer", face::isFinishing);
        List<?> feedbacks = (List<?>) serverData("feedbacks");
        assertEquals(1, feedbacks.size());
        assertEquals("希望增加更多水处理专家", field(feedbacks.get(0), "content"));
        // The stored entry carries the logged-in test user's id as well as the text.
        assertEquals("1001", field(feedbacks.get(0), "user_id"));
    }

    @Test
    public void anEmptyTextIsRefusedByTheScreen() {
        login("13800000001");
        FaceBackActivity face = openFromMine(R.id.mine_faceback, FaceBackActivity.class);
        face.findViewById(R.id.right_text).performClick();

        // An empty box is refused on the device: a toast appears, the screen stays open and the
        // server's list stays empty.
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        assertFalse(face.isFinishing());
        assertTrue(((List<?>) serverData("feedbacks")).isEmpty());
    }
}
