/*
 * Plays the two idiom games through the whole app: openQuiz and openChain open a game from the
 * root screen and wait for its board request, the tests tap option or choice views, and then read
 * the pages the app started, the requests in backend.log and the gold in MainActivity.gameData.
 * Pages are found through started(), which drains the app-wide queue of started intents, so each
 * look discards everything else started since the last one; build then creates the found page with
 * its intent so its buttons can be pressed. The popup tests chain these steps: result popup,
 * watchAd through the ad page, then the reward or answer page and back to the board, whose reset
 * they check.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.bakul.fhsj.R;

import host.AppHost;
import host.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The idiom quiz (chengyu), the idiom chain (chengyujielong) and their result popups. */
public class IdiomTest extends AppTestBase {

    @Before
    public void forgetEarlierRequests() {
        // The checks that a reward request was not sent would otherwise see lines from earlier
        // tests.
        backend.log.clear();
    }

    // ---- idiom quiz ----

    @Test
    public void quizLoadsItsQuestionAndPaysFourRightCharacters() throws Exception {
        chengyu quiz = openQuiz(startApp());
        // The question image is a bitmap, and not one created from R.drawable.c654.
        assertTrue(quiz.picImage.getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.drawable.c654, shadowOf(quiz.picImage.getDrawable()).getCreatedFromResId());
        assertTrue(optionTexts(quiz).containsAll(Arrays.asList("画", "蛇", "添", "足")));
        // None of the option views is left blank.
        assertFalse(optionTexts(quiz).contains(""));

        // Each tap fills the next empty answer slot, so tapping in order spells the idiom across
        // answer1 to answer4.
        tapInOrder(quiz, "画蛇添足");
        assertEquals(Arrays.asList("画", "蛇", "添", "足"), texts(quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4));
        // 600 ms is left for the win popup to be started with the reward and the idiom's meaning.
        AppHost.settle(600);
        Intent won = started(chengyuzhengque.class);
        assertEquals("+20 黄金豆", won.getStringExtra("info"));
        assertEquals("画蛇时给蛇添上脚。比喻做多余的事，反而不恰当。", won.getStringExtra("chengyuinfo"));
        // The trailing space and bracket keep this from also matching the addjinbifromchengyupass
        // request.
        awaitRequest("POST addjinbifromchengyu [");
        AppHost.settle(500);
        assertEquals(Integer.valueOf(20), MainActivity.gameData.gold);
        // Tries start at 60 and one win uses one, leaving 59.
        assertEquals("剩余次数：59", quiz.remainingText.getText().toString());

        // The rules text opens chengyuguize with the rules in its info extra.
        quiz.rulesText.performClick();
        assertTrue(started(chengyuguize.class).getStringExtra("info").startsWith("1.每人每天可多次参与趣味猜成语活动"));
    }

    @Test
    public void aRepeatedCharacterTakenBackFromItsSecondSlotLeavesTheFirstSlotAndFreesBothCopies() throws Exception {
        chengyu quiz = openQuiz(startApp());
        // An idiom with one character twice, as in 一心一意.
        quiz.option1.setText("一");
        quiz.option2.setText("一");
        quiz.option1.performClick();
        quiz.option2.performClick();
        // Both copies went into answers 1 and 2; taking answer2 back empties it, so option3 then
        // fills answer2, the first empty slot.
        quiz.answer2.performClick();
        quiz.option3.performClick();
        assertEquals(Arrays.asList("一", quiz.option3.getText().toString()), texts(quiz.answer1, quiz.answer2));
        // The selection record agrees with the views: slot1 keeps 一 and slot2 holds option3's
        // character.
        assertEquals("一" + quiz.option3.getText(), quiz.selection.slot1 + quiz.selection.slot2);

        // Emptying answer1 now makes both 一 options clickable again.
        quiz.answer1.performClick();
        assertTrue(quiz.option1.isClickable());
        assertTrue(quiz.option2.isClickable());
    }

    @Test
    public void tappingAFilledSlotEmptiesItAndAWrongIdiomOpensTheFailurePopup() throws Exception {
        chengyu quiz = openQuiz(startApp());
        // A placed option stops taking clicks; tapping its answer slot empties it and gives the
        // option back.
        TextView hua = option(quiz, "画");
        hua.performClick();
        assertFalse(hua.isClickable());
        quiz.answer1.performClick();
        assertEquals("", quiz.answer1.getText().toString());
        assertTrue(hua.isClickable());

        // Swapping the first two characters fills all four slots with a wrong idiom.
        tapInOrder(quiz, "蛇画添足");
        AppHost.settle(600);
        assertTrue(startedClasses().contains(chengyushibai.class.getName()));
        // After the failure popup the answers are emptied, the options are clickable again and no
        // reward request is sent.
        assertEquals(Arrays.asList("", "", "", ""), texts(quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4));
        assertTrue(hua.isClickable());
        AppHost.settle(300);
        assertFalse(backend.log.toString().contains("addjinbifromchengyu"));
    }

    @Test
    public void aCachedQuestionKeepsItsRewardForTheSkipAndNoTriesLeftSaysSo() throws Exception {
        root screen = startApp();
        // The first visit loads a question and leaves through backLayout; the second visit shows
        // that same question.
        openQuiz(screen).backLayout.performClick();
        // The second visit shows the stored question and reward without asking again.
        screen.findViewById(R.id.chengyu_info_yulefragment).performClick();
        chengyu quiz = (chengyu) open(screen);
        AppHost.settle(300);
        // No getchengyu line is logged by the second visit, yet the board shows the same four
        // characters.
        assertFalse(backend.log.toString().contains("getchengyu"));
        assertTrue(optionTexts(quiz).containsAll(Arrays.asList("画", "蛇", "添", "足")));

        // With no tries left a right answer only gives the used-up toast and no win popup.
        MainActivity.gameData.chengyuCount = 0;
        tapInOrder(quiz, "画蛇添足");
        AppHost.settle(600);
        assertEquals("今日趣味猜成语次数已用完,明日再猜!", ShadowToast.getTextOfLatestToast());
        assertFalse(startedClasses().contains(chengyuzhengque.class.getName()));

        // With tries restored, claimText skips the question and pays 10 instead of the 20 a right
        // answer pays.
        MainActivity.gameData.chengyuCount = 60;
        quiz.claimText.performClick();
        assertEquals("+10 黄金豆", started(chengyuzhengque.class).getStringExtra("info"));
        awaitRequest("POST addjinbifromchengyupass");
        AppHost.settle(500);
        // Gold is 10 because the used-up attempt above paid nothing.
        assertEquals(Integer.valueOf(10), MainActivity.gameData.gold);
    }

    // ---- idiom chain ----

    @Test
    public void chainFillsTheCrossAndPaysTheRightCharacter() throws Exception {
        chengyujielong game = openChain(startApp());
        // row idiom 一心一意 in row 1, column idiom 心想事成 in column 2, crossing at the blank
        assertEquals(Arrays.asList("一", "", "一", "意"), texts(game.cell11, game.cell12, game.cell13, game.cell14));
        assertEquals(Arrays.asList("", "想", "事", "成"), texts(game.cell12, game.cell22, game.cell32, game.cell42));
        // cell42 ends the column idiom and is shown; cell21 belongs to neither idiom and is
        // hidden.
        assertEquals(View.VISIBLE, game.cell42.getVisibility());
        assertEquals(View.INVISIBLE, game.cell21.getVisibility());
        // The missing crossing character is among the eight choices.
        assertTrue(choiceTexts(game).contains("心"));

        // The win popup is already started when the click returns, with no wait as in the quiz;
        // the reward request follows.
        choice(game, "心").performClick();
        assertEquals("+20 黄金豆", started(jielongzhengque.class).getStringExtra("info"));
        awaitRequest("POST addjinbifromjielong");
        AppHost.settle(500);
        assertEquals(Integer.valueOf(20), MainActivity.gameData.gold);
        // One of the 60 tries used.
        assertEquals("剩余次数：59", game.remainingView.getText().toString());
    }

    @Test
    public void wrongChainCharacterOpensTheFailurePopupAndNoTriesLeftSaysSo() throws Exception {
        chengyujielong game = openChain(startApp());
        // Any choice other than 心 is wrong; the first such choice is used.
        String wrong = choiceTexts(game).stream().filter(text -> !text.equals("心")).findFirst().get();
        choice(game, wrong).performClick();
        AppHost.settle(700);
        assertTrue(startedClasses().contains(chengyujielongshibai.class.getName()));
        assertFalse(backend.log.toString().contains("addjinbifromjielong"));

        // chengyujielongCount is held as a string, unlike the quiz's int chengyuCount; at 0 even
        // the right choice only shows the used-up toast and starts no page.
        MainActivity.gameData.chengyujielongCount = "0";
        choice(game, "心").performClick();
        AppHost.settle(700);
        assertEquals("今日成语接龙次数已用完,明日再猜!", ShadowToast.getTextOfLatestToast());
        assertTrue(startedClasses().isEmpty());
    }

    // ---- popups ----

    @Test
    public void quizPopupsDoubleTheRewardOrShowTheAnswerAndRestoreTheBoard() throws Exception {
        root screen = startApp();
        chengyu quiz = openQuiz(screen);
        tapInOrder(quiz, "画蛇添足");
        AppHost.settle(600);
        // build brings up the win popup so its double button can be pressed once the +20 reward
        // request has been sent.
        chengyuzhengque won = (chengyuzhengque) build(started(chengyuzhengque.class));
        awaitRequest("POST addjinbifromchengyu [");
        // Doubling goes through the ad page; afterwards the +60 result page starts and gold is 20
        // + 60 = 80.
        won.doubleButton.performClick();
        watchAd(won);
        // the page is closed, the next idiom asked for, and three times the reward paid
        assertTrue(won.isFinishing());
        Intent result = started(jianglijieguo.class);
        assertEquals("+60 黄金豆", result.getStringExtra("info"));
        assertEquals(Integer.valueOf(80), MainActivity.gameData.gold);
        // The next question is fetched; its options include 守, used by the wrong answer below.
        awaitRequest("POST getchengyu");
        AppHost.settle(500);
        assertTrue(optionTexts(quiz).contains("守"));

        // The next idiom's characters in the wrong order open the failure popup.
        tapInOrder(quiz, "株守待兔");
        AppHost.settle(600);
        chengyushibai lost = (chengyushibai) build(started(chengyushibai.class));
        // The hint button also goes through the ad page and then starts chengyukanshipin showing
        // the right order.
        lost.hintButton.performClick();
        watchAd(lost);
        chengyukanshipin hint = (chengyukanshipin) build(started(chengyukanshipin.class));
        assertEquals(Arrays.asList("守", "株", "待", "兔"), texts(hint.option1Text, hint.option2Text, hint.option3Text, hint.option4Text));
        // Continue closes both the hint page and the failure popup, leaving the board empty with 守
        // free again.
        hint.continueButton.performClick();
        AppHost.settle(100);
        assertTrue(hint.isFinishing());
        assertTrue(lost.isFinishing());
        assertEquals(Arrays.asList("", "", "", ""), texts(quiz.answer1, quiz.answer2, quiz.answer3, quiz.answer4));
        assertTrue(option(quiz, "守").isClickable());
    }

    @Test
    public void chainPopupsDoubleTheRewardOrShowTheAnswerAndRestoreTheBoard() throws Exception {
        chengyujielong game = openChain(startApp());
        String wrong = choiceTexts(game).stream().filter(text -> !text.equals("心")).findFirst().get();
        choice(game, wrong).performClick();
        chengyujielongshibai lost = (chengyujielongshibai) build(started(chengyujielongshibai.class));
        // The failure popup's hint path shows the right character 心 after the ad.
        lost.hintButton.performClick();
        watchAd(lost);
        jielongkanshipin hint = (jielongkanshipin) build(started(jielongkanshipin.class));
        assertEquals("心", hint.xuanze.getText().toString());
        // jixu closes the hint page and the failure popup, leaving the board for the right choice
        // below.
        hint.jixu.performClick();
        AppHost.settle(100);
        assertTrue(hint.isFinishing());
        assertTrue(lost.isFinishing());

        choice(game, "心").performClick();
        jielongzhengque won = (jielongzhengque) build(started(jielongzhengque.class));
        awaitRequest("POST addjinbifromjielong");
        // fanbei doubles through the ad: the result shows +60, gold is 80 and the win popup is
        // hidden while the result is up.
        won.fanbei.performClick();
        watchAd(won);
        jianglijieguo result = (jianglijieguo) build(started(jianglijieguo.class));
        assertEquals("+60 黄金豆", result.info.getText().toString());
        assertEquals(View.INVISIBLE, won.rootLayout.getVisibility());
        assertEquals(Integer.valueOf(80), MainActivity.gameData.gold);
        AppHost.settle(1000);
        // queding on the result, after a 1 s wait, also closes the win popup, and the next board
        // is fetched.
        result.queding.performClick();
        AppHost.settle(100);
        // closing the result closes the popup and brings the next board
        assertTrue(won.isFinishing());
        awaitRequest("POST getchengyujielong");
        AppHost.settle(500);
        // The next board has a new row idiom with its third cell blank.
        assertEquals(Arrays.asList("马", "到", "", "功"), texts(game.cell11, game.cell12, game.cell13, game.cell14));
    }

    // ---- helpers ----

    private chengyu openQuiz(root screen) throws InterruptedException {
        // The quiz is opened from the root screen's entry view, and the board is ready once
        // getchengyu has been answered.
        screen.findViewById(R.id.chengyu_info_yulefragment).performClick();
        chengyu quiz = (chengyu) open(screen);
        awaitRequest("POST getchengyu");
        AppHost.settle(500);
        return quiz;
    }

    private chengyujielong openChain(root screen) throws InterruptedException {
        screen.findViewById(R.id.chengyujielong_info_yulefragment).performClick();
        chengyujielong game = (chengyujielong) open(screen);
        awaitRequest("POST getchengyujielong");
        AppHost.settle(500);
        return game;
    }

    /** Opens the ad page from the popup (its last started activity) and leaves it, as the user does. */
    private void watchAd(Activity popup) throws InterruptedException {
        // The ad page is found among the app's started intents rather than read from the popup,
        // and leaving it by its back button sends pingshenstate.
        guanggaopage ad = (guanggaopage) build(started(guanggaopage.class));
        ad.backButton.performClick();
        awaitRequest("POST pingshenstate");
        AppHost.settle(500);
    }

    private static void tapInOrder(chengyu quiz, String characters) {
        for (int k = 0; k < characters.length(); k++) {
            // Taps the option holding each character in turn; substring works per char, which fits
            // these characters.
            option(quiz, characters.substring(k, k + 1)).performClick();
        }
    }

    private static TextView option(chengyu quiz, String text) {
        for (TextView view : new TextView[]{quiz.option1, quiz.option2, quiz.option3, quiz.option4, quiz.option5,
                quiz.option6, quiz.option7, quiz.option8, quiz.option9, quiz.option10}) {
            // The first view with matching text is returned, so with a repeated character the same
            // view comes back each time.
            if (view.getText().toString().equals(text)) return view;
        }
        // A character missing from the options fails the test here.
        throw new AssertionError("no option " + text);
    }

    private static List<String> optionTexts(chengyu quiz) {
        return texts(quiz.option1, quiz.option2, quiz.option3, quiz.option4, quiz.option5,
                quiz.option6, quiz.option7, quiz.option8, quiz.option9, quiz.option10);
    }

    private static TextView choice(chengyujielong game, String text) {
        for (TextView view : new TextView[]{game.choice1, game.choice2, game.choice3, game.choice4,
                game.choice5, game.choice6, game.choice7, game.choice8}) {
            if (view.getText().toString().equals(text)) return view;
        }
        throw new AssertionError("no choice " + text);
    }

    private static List<String> choiceTexts(chengyujielong game) {
        return texts(game.choice1, game.choice2, game.choice3, game.choice4,
                game.choice5, game.choice6, game.choice7, game.choice8);
    }

    private static List<String> texts(TextView... views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) texts.add(view.getText().toString());
        return texts;
    }

    /** All activities started since the last look, newest first. */
    private static List<Intent> startedIntents() {
        List<Intent> intents = new ArrayList<>();
        // Reads the application's queue, so pages started from any activity are seen; each call
        // empties it.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intents.add(next);
        }
        return intents;
    }

    private static List<String> startedClasses() {
        List<String> names = new ArrayList<>();
        for (Intent intent : startedIntents()) names.add(intent.getComponent().getClassName());
        return names;
    }

    /** The intent that started the given page since the last look (other started pages are dropped). */
    private static Intent started(Class<? extends Activity> page) {
        for (Intent intent : startedIntents()) {
            // Returns the newest intent for the page; the rest of the drained list, including
            // other pages, is lost.
            if (intent.getComponent().getClassName().equals(page.getName())) return intent;
        }
        throw new AssertionError(page.getSimpleName() + " was not started");
    }

    private static Activity build(Intent intent) throws InterruptedException {
        // setup() runs create, start and resume; 100 ms lets work posted during start-up run.
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        AppHost.settle(100);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A missing class becomes an IllegalStateException that fails the test.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
