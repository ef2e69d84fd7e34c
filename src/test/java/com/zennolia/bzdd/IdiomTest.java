package com.zennolia.bzdd;

import android.app.Activity;
import android.widget.TextView;

import com.bakul.fhsj.R;

import host.AppHost;
import host.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The idiom quiz, the idiom chain and their result popups. */
public class IdiomTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        root screen = startApp();
        screen.findViewById(R.id.chengyu_info_yulefragment).performClick();
        chengyu quiz = (chengyu) open(screen);
        System.out.println("REQ " + awaitRequest("getchengyu"));
        AppHost.settle(1500);
        System.out.println("Q " + quiz.question.answer + " " + AppHost.visibleTexts(quiz.getWindow().getDecorView()));
        System.out.println("PIC " + quiz.picImage.getDrawable());
        String answer = quiz.question.answer;
        for (int k = 0; k < 4; k++) {
            String ch = answer.substring(k, k + 1);
            for (TextView option : new TextView[]{quiz.option1, quiz.option2, quiz.option3, quiz.option4, quiz.option5,
                    quiz.option6, quiz.option7, quiz.option8, quiz.option9, quiz.option10}) {
                if (option.getText().toString().equals(ch) && option.isClickable()) {
                    option.performClick();
                    break;
                }
            }
        }
        AppHost.settle(700);
        System.out.println("NEXT " + shadowOf(quiz).getNextStartedActivity());
        System.out.println("REQ " + awaitRequest("addjinbifromchengyu"));
        AppHost.settle(500);
        System.out.println("GOLD " + MainActivity.gameData.gold + " " + MainActivity.gameData.chengyuCount);
    }
}
