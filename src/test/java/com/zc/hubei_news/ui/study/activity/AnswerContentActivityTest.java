/*
 * Drives the quiz answer screen for id 241. open() builds the activity with that id and waits
 * until three question pages exist, and options() reaches a page's answer container. One test
 * answers all three pages, confirms, and follows the started intent to AnswerFinishActivity. There
 * it checks that the correct-count label matches the rightNumber carried in the "data" extra. The
 * other confirms with nothing answered and expects the toast for question one while the screen
 * stays open.
 */
package com.zc.hubei_news.ui.study.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AnswerContentActivityTest extends AppTestCase {

    /**
     * Pages arrive asynchronously, so the wait for exactly three fragments is what makes the
     * tests' indexes 0 to 2 valid.
     */
    private static AnswerContentActivity open() {
        Intent intent = new Intent(app(), AnswerContentActivity.class).putExtra(AnswerContentActivity.INTENT_KEY_ID, 241);
        AnswerContentActivity a = Robolectric.buildActivity(AnswerContentActivity.class, intent).setup().get();
        waitUntil("the questions", () -> a.getSupportFragmentManager().getFragments().size() == 3);
        return a;
    }

    /**
     * The tests treat child 0 as the answer widget: a RadioGroup on page 0, a CheckBox on page 1
     * and an EditText on page 2. A change to these layouts breaks the casts.
     */
    private static ViewGroup options(Fragment f) {
        return f.getView().findViewById(R.id.ll_options);
    }

    @Test
    public void answersAndShowsTheResult() throws Exception {
        AnswerContentActivity a = open();
        List<Fragment> pages = a.getSupportFragmentManager().getFragments();
        // On the single-choice page the second radio button (index 1) is checked.
        RadioGroup single = (RadioGroup) options(pages.get(0)).getChildAt(0);
        ((RadioButton) single.getChildAt(1)).setChecked(true);
        ((CheckBox) options(pages.get(1)).getChildAt(0)).setChecked(true);
        ((EditText) options(pages.get(2)).getChildAt(0)).setText("多开夜班车");
        // Finishing is the sign that the submit went through, so the started intent is only read
        // after it.
        a.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the result screen", a::isFinishing);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AnswerFinishActivity.class.getName(), next.getComponent().getClassName());
        AnswerFinishActivity finish = Robolectric.buildActivity(AnswerFinishActivity.class, next).setup().get();
        // The label is compared with the extra instead of a fixed number, so the test holds for
        // whatever score the server returns; appending "" turns the int into the label's text
        // form.
        assertEquals(((AskSuccessData) next.getSerializableExtra("data")).getRightNumber() + "",
                ((android.widget.TextView) finish.findViewById(R.id.tv_true_num)).getText().toString());
    }

    @Test
    public void unansweredQuestionStopsTheSubmit() {
        AnswerContentActivity a = open();
        a.findViewById(R.id.tv_confirm).performClick();
        // Idling the main looper lets the posted toast show before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请完成第1题", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
