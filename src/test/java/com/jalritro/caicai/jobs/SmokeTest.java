package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.activity.GuideActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.R;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void loginGuideMain() throws Exception {
        Activity guide = login("caicai", "123456");
        assertEquals(GuideActivity.class, guide.getClass());
        click(guide, R.id.orderLayout);
        MainActivity main = next(guide, MainActivity.class);
        System.out.println(com.jalritro.caicai.Launcher.screenshot(main, "main.png"));
        main.showDraw();
        settle();
        System.out.println(com.jalritro.caicai.Launcher.screenshot(main, "drawer.png"));
    }
}
