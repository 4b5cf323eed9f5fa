/*
 * Walks the question flow starting from the statement screen. Confirming starts the department
 * picker. pickRow opens a picker popup and finds a row by name. Choosing a category and then a
 * department lets next start the fill screen with departmentId 21, and the fill screen passes
 * title and department on to PoliticalCommitQuestionActivity. Each step's intent is taken from the
 * shadow and used to build the next activity. The second test checks that next starts nothing
 * before a department is chosen.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.MediaTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J52: the statement, then a department picked from the stand-in's lists, then the question form. */
public class PoliticalSelectDepartmentActivityTest extends AppTestCase {

    /** Opens the picker popup under the given row and answers the row showing this name, once loaded. */
    static View pickRow(android.app.Activity a, int rowId, String name) {
        // A one-element array carries the match out of the lambda.
        View[] found = new View[1];
        waitUntil(name + " in the picker", () -> {
            // The row is clicked again on every attempt, so the popup is reopened until its list
            // holds the name.
            a.findViewById(rowId).performClick();
            // Uses the popup the application showed last, which must be the one this click just
            // opened.
            RecyclerView list = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rcv_department_classification);
            // Forces a layout so the RecyclerView has child views to scan.
            MediaTestSupport.layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.title);
                // When several rows carry the same name, a later match overwrites an earlier one.
                if (name.contentEquals(t.getText())) found[0] = t;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theStatementLeadsThroughTheDepartmentToTheQuestionForm() {
        PoliticalStatementActivity s = Robolectric.buildActivity(PoliticalStatementActivity.class).setup().get();
        s.findViewById(R.id.btn_confirm).performClick();
        Intent toSelect = shadowOf(s).getNextStartedActivity();
        PoliticalSelectDepartmentActivity a = Robolectric.buildActivity(PoliticalSelectDepartmentActivity.class, toSelect).setup().get();

        // The category is chosen first, and only then the department under ll_select_department.
        pickRow(a, R.id.ll_select_department_classification, "市直部门").performClick();
        assertEquals("市直部门", ((TextView) a.findViewById(R.id.tv_department_classification)).getText().toString());
        pickRow(a, R.id.ll_select_department, "交通局").performClick();
        a.findViewById(R.id.btn_next).performClick();
        Intent toFill = shadowOf(a).getNextStartedActivity();
        // The picked department reaches the fill screen as the int extra departmentId. A missing
        // extra would read as the default 0.
        assertEquals(21, toFill.getIntExtra("departmentId", 0));

        PoliticalFillQuestionActivity f = Robolectric.buildActivity(PoliticalFillQuestionActivity.class, toFill).setup().get();
        ((EditText) f.findViewById(R.id.et_title)).setText("站台缺座椅");
        ((EditText) f.findViewById(R.id.et_question)).setText("南城站台没有座椅。");
        f.findViewById(R.id.btn_next).performClick();
        Intent toCommit = shadowOf(f).getNextStartedActivity();
        assertNotNull(toCommit);
        assertEquals(PoliticalCommitQuestionActivity.class.getName(), toCommit.getComponent().getClassName());
        assertEquals("站台缺座椅", toCommit.getStringExtra("title"));
        assertEquals(21, toCommit.getIntExtra("departmentId", 0));
    }

    @Test
    public void nextWithoutADepartmentStaysHere() {
        PoliticalSelectDepartmentActivity a = Robolectric.buildActivity(PoliticalSelectDepartmentActivity.class).setup().get();
        // With no department picked, the click starts no activity.
        a.findViewById(R.id.btn_next).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
