package com.zc.hubei_news.ui.user;

import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;

public class UserInfoActivityTest extends AppTestCase {

    @Test
    public void nicknameChangeIsStored() throws Exception {
        TestLogin.login("13800000002", "654321");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        EditText nick = a.findViewById(R.id.changeUserNick_Edit);
        assertEquals("热心市民", nick.getText().toString());
        nick.setText("老街坊");
        click(a, R.id.huodong_uploadwork_ok);
        waitUntil("the save", a::isFinishing);

        // what the server now answers for this member
        String token = SPUtils.getString(app(), "user_access_token_xt_news_integration", "");
        String[] info = new String[1];
        BaseModel.instance().getUserInfo(token).subscribe(s -> info[0] = s);
        waitUntil("the member", () -> info[0] != null);
        assertEquals("老街坊", JsonParser.memberLogin(info[0]).getUsername());
        assertEquals("老街坊", User.getInstance().getUsername());
    }
}
