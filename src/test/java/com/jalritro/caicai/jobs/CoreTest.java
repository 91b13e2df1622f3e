/*
 * Runs LoginTask and GetInfoTask through the run helper against the application context. The tests
 * check three things: a login that outlives coldStart, the message for a wrong password, and a
 * replaced token that makes GetInfoTask fail. In that last case ToLogoutReceiver must be notified
 * exactly once.
 */
package com.jalritro.caicai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalritro.caicai.AppTestBase;
import com.jalritro.caicai.entity.LoginData;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.receiver.ToLogoutReceiver;
import com.jalritro.caicai.task.GetInfoTask;
import com.jalritro.caicai.task.LoginTask;
import com.valratro.bigapple.lib.asynctask.helper.Result;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 2: the login and postCommon tasks against the stand-in. */
public class CoreTest extends AppTestBase {
    /**
     * One application context is shared by every task built in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void loginTaskSavesLoginUser() throws Exception {
        Result<LoginData> result = run(new LoginTask(app), "caicai", "123456");
        assertTrue(result.isSuccess());
        // Keeps the first list entry of the login reply, so its token can be compared after the
        // restart.
        LoginData.LoginDataBean issued = result.getValue().getResult().getList().get(0);
        // The user is read only after coldStart, so the login fields must survive it.
        coldStart();
        LoginUser user = LoginUser.getLoginUser();
        assertTrue(user.isLogin());
        assertEquals("caicai", user.getLoginName());
        assertEquals("U1001", user.getUserId());
        assertEquals("PP1001", user.getPassportId());
        assertEquals(issued.getToken(), user.getToken());
        // With the saved token, an authenticated call must succeed.
        assertTrue(run(new GetInfoTask(app)).isSuccess());
    }

    @Test
    public void wrongPasswordFails() {
        Result<LoginData> result = run(new LoginTask(app), "caicai", "000000");
        assertFalse(result.isSuccess());
        assertEquals("账号或密码不正确", result.getMessage());
    }

    @Test
    public void deadTokenReachesToLogoutReceiver() {
        // Logging in twice and then restoring the first token leaves the user with a token that
        // the second login replaced.
        run(new LoginTask(app), "caicai", "123456");
        String old = LoginUser.getLoginUser().getToken();
        run(new LoginTask(app), "caicai", "123456");
        LoginUser.getLoginUser().setToken(old);
        AtomicInteger logouts = new AtomicInteger();
        // aliResult is overridden only to count calls, so the test can require exactly one.
        ToLogoutReceiver receiver = new ToLogoutReceiver() {
            @Override
            public void aliResult() {
                logouts.incrementAndGet();
            }
        };
        // The receiver is registered before GetInfoTask runs so that it catches the notice; it is
        // unregistered afterwards.
        receiver.register();
        Result<?> result = run(new GetInfoTask(app));
        assertFalse(result.isSuccess());
        assertEquals("登录已过期，请重新登录", result.getMessage());
        assertEquals(1, logouts.get());
        receiver.unRegister();
    }
}
