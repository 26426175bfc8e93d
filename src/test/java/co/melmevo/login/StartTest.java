package co.melmevo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.User;
import co.melmevo.question.QuestionBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app opens from its launcher: the splash, then sign-in or the home of the stored account. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void newUserGoesFromSplashThroughGreetingToSignIn() {
        SigninActivity signin = (SigninActivity) Phone.launch();
        assertTrue(fragment(signin) instanceof SplashFragment);

        Phone.idleUntil(() -> fragment(signin) instanceof GreetingFragment);
        signin.findViewById(R.id.greeting_button).performClick();
        Phone.idleUntil(() -> fragment(signin) instanceof LoginFragment);
        assertTrue(signin.findViewById(R.id.login_login).isShown());
    }

    @Test
    public void storedConsumerSignsInByItselfToTheBoard() {
        Phone.account("start.consumer@example.com", "secret12", false);
        Activity home = Phone.signIn("start.consumer@example.com", "secret12", User.Type.CONSUMER);
        assertEquals(QuestionBoardActivity.class, home.getClass());
    }

    private static Object fragment(SigninActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.signin_container);
    }
}
