/*
 * Runs a grid word puzzle in which two four-character lines, one across and one down, cross in a
 * 4x4 grid, and the player picks the missing character from eight shuffled choices. onCreate binds
 * the views, loads the puzzle from the first "t5" cache record or asks the server for one, and
 * calls refresh. refresh clears the grid, places both lines by their "-1" markers and deals out
 * the options. onClick checks the daily count, compares the tapped choice with the answer and
 * opens the success or failure page, reporting a win to the server. onPause and onResume share the
 * splash-ad timing check used by the app's other pages.
 */
package com.zennolia.bzdd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.UpdateNotifyTask;
import app.model.JielongQuestion;
import app.net.AppUtils;
import app.net.RequestParams;
import app.flow.PageRouter;

import com.bakul.fhsj.R;
import com.zennolia.bzdd.util.chuanshanjia.splashADActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class chengyujielong extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate and never cleared here, so it holds the most recently created page; intents,
     * toasts and runOnUiThread calls go through it rather than through this.
     */
    public static chengyujielong instance = null;

    /**
     * Runs on its own thread from onCreate and is cancelled in onDestroy.
     */
    public Timer refreshTimer = new Timer();

    public LinearLayout adRoot = null;
    public ImageView closeButton = null;
    public ImageView adClickButton = null;
    public LinearLayout backLayout = null;

    public TextView rulesButton = null;

    public LinearLayout adContent = null;
    public TextView remainingView = null;
    /**
     * Written by onPause's delayed check and consumed and cleared by onResume.
     */
    public Date pauseTime = null;
    public Date resumeTime = null;

    public TextView choice1;
    public TextView choice2;
    public TextView choice3;
    public TextView choice4;
    public TextView choice5;
    public TextView choice6;
    public TextView choice7;
    public TextView choice8;

    public TextView cell11;
    public TextView cell12;
    public TextView cell13;
    public TextView cell14;
    public TextView cell21;
    public TextView cell22;
    public TextView cell23;
    public TextView cell24;
    public TextView cell31;
    public TextView cell32;
    public TextView cell33;
    public TextView cell34;
    public TextView cell41;
    public TextView cell42;
    public TextView cell43;
    public TextView cell44;

    /**
     * Created empty in onCreate, then filled from the cache; refresh reads its row, column and
     * option strings, and onClick reads its answer.
     */
    public JielongQuestion puzzle;




    /**
     * Shows the four cells of one grid row and writes rowChar1 to rowChar4 into them left to
     * right. A part equal to "-1" is skipped, so that cell keeps the empty text clearCells gave
     * it. The method is static and reads the puzzle through the page that is passed in.
     */
    public static void showFirstHalf(chengyujielong instance, TextView cell11,TextView cell12,TextView cell13,TextView cell14) {
        cell11.setVisibility(View.VISIBLE);
        cell12.setVisibility(View.VISIBLE);
        cell13.setVisibility(View.VISIBLE);
        cell14.setVisibility(View.VISIBLE);

        if (!instance.puzzle.rowChar1.equals("-1"))
            cell11.setText(instance.puzzle.rowChar1);
        if (!instance.puzzle.rowChar2.equals("-1"))
            cell12.setText(instance.puzzle.rowChar2);
        if (!instance.puzzle.rowChar3.equals("-1"))
            cell13.setText(instance.puzzle.rowChar3);
        if (!instance.puzzle.rowChar4.equals("-1"))
            cell14.setText(instance.puzzle.rowChar4);



    }
    /**
     * Does the same for the vertical line, writing columnChar1 to columnChar4 top to bottom;
     * callers pass the four cells of one grid column.
     */
    public static void showSecondHalf(chengyujielong instance, TextView cell11,TextView cell12,TextView cell13,TextView cell14) {
        cell11.setVisibility(View.VISIBLE);
        cell12.setVisibility(View.VISIBLE);
        cell13.setVisibility(View.VISIBLE);
        cell14.setVisibility(View.VISIBLE);

        if (!instance.puzzle.columnChar1.equals("-1"))
            cell11.setText(instance.puzzle.columnChar1);
        if (!instance.puzzle.columnChar2.equals("-1"))
            cell12.setText(instance.puzzle.columnChar2);
        if (!instance.puzzle.columnChar3.equals("-1"))
            cell13.setText(instance.puzzle.columnChar3);
        if (!instance.puzzle.columnChar4.equals("-1"))
            cell14.setText(instance.puzzle.columnChar4);



    }

    /**
     * Only sends the request, with action "getchengyujielong" and the user id, through
     * AppUtils.uploadData; nothing in this method fills puzzle or calls refresh.
     */
    public void requestPuzzle() {
        RequestParams params = new RequestParams ();
        params.action = "getchengyujielong";
        params.userId = MainActivity.userInfo.userId;



        AppUtils.getInstance().uploadData(params);
    }


    @Override
    public void onBackPressed() {
        // The superclass call finishes the page first; then onExit runs, which is empty, and only
        // when status is "0" is PageRouter started with this page and asked to check this class
        // name.
        super.onBackPressed();

        onExit();


        if (instance != null) {
            if (MainActivity.switchInfo.status!=null && MainActivity.switchInfo.status.equals("0")) {
                PageRouter.getInstance().start(chengyujielong.instance);
                PageRouter.getInstance().checkAllowed(chengyujielong.class.getName());
            }

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {


            case R.id.back_chengyujielong:

                onBackPressed();

                break;
            // Opens guanggaopage; the close branch below uses GONE, so the ad panel also gives up
            // its space until the page is recreated.
            case R.id.dianjiguanggao_info_guanggao:
            {
                Intent intent = new Intent(instance, guanggaopage.class);
                instance.startActivity(intent);
            }

            break;
            case R.id.close_info_guanggao:

                adRoot.setVisibility(View.GONE);


                break;


            // Opens zhuanpanshuoming with the rules text and button label under the same "info"
            // and "quedinginfo" keys that chengyuguize reads.
            case R.id.huodongguize_chengyujielong:
            {
                Intent intent = new Intent(instance, zhuanpanshuoming.class);
                intent.putExtra("info","1.每人每天限量参与成语接龙活动，每猜对1次可获得随机黄金豆;\n2.每次获取黄金豆后，如观看/点击视频，还可以奖励翻倍;\n3.用户参与本活动，即表示用户已经理解并同意活动规则，每位用户需严格遵守活动规则，完成活动任务后才有奖励，若发现恶意刷黄金豆等作弊行为，则扣除奖励并加入黑名单;\n4.用户对于本平台活动规则存在疑问，可随时联系我们，在法律许可范围内，活动解释权归示例应用所有。");
                intent.putExtra("quedinginfo","确定");
                instance.startActivity(intent);
            }
            break;
            case R.id.weizhi1_chengyujielong:
            case R.id.weizhi2_chengyujielong:
            case R.id.weizhi3_chengyujielong:
            case R.id.weizhi4_chengyujielong:
            case R.id.weizhi5_chengyujielong:
            case R.id.weizhi6_chengyujielong:
            case R.id.weizhi7_chengyujielong:
            case R.id.weizhi8_chengyujielong:

            {
                // All eight choice ids are bound as TextViews in onCreate, so the cast holds for
                // every case that reaches here.
                TextView choice = (TextView)v;

                // The count string is parsed on each tap. Above zero, UpdateNotifyTask is posted
                // with this page to run 600 ms later and the answer check follows. At zero or
                // below, a toast is shown and the break leaves the switch before any comparison,
                // so no result page opens.
                if (Integer.parseInt(MainActivity.userInfo.chengyujielongCount) > 0)
                {
                    Handler pHandler = new Handler();
                    pHandler.postDelayed(new UpdateNotifyTask(this), 600);
                }
                else
                {
                    String info = "今日成语接龙次数已用完,明日再猜!";
                    AppUtils.getInstance().showToast(chengyujielong.instance,info);
                    break;
                }


                // The shown text is compared with puzzle.answer. The two conditions are exact
                // opposites, so each counted tap opens exactly one of the failure or success
                // pages.
                if (!choice.getText().toString().equals(puzzle.answer))
                {
                    Intent intent = new Intent(instance, chengyujielongshibai.class);
                    instance.startActivity(intent);

                }
                if (choice.getText().toString().equals(puzzle.answer))
                {
                    Intent intent = new Intent(instance, jielongzhengque.class);
                    // For example, guessReward "50" gives the label "+50 黄金豆".
                    String info = "+"+MainActivity.userInfo.guessReward+" 黄金豆";
                    intent.putExtra("info",info);
                    instance.startActivity(intent);


                    // Only a correct pick sends "addjinbifromjielong"; a wrong pick sends nothing
                    // from this method.
                    RequestParams params = new RequestParams ();
                    params.action = "addjinbifromjielong";
                    params.userId = MainActivity.userInfo.userId;



                    AppUtils.getInstance().uploadData(params);

                }
            }
            break;

            // The sixteen grid cells also use this listener, but their ids reach here and do
            // nothing.
            default:
                break;


        }



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // These flags let the layout extend under the system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        setContentView(R.layout.chengyujielong);
        instance = this;
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        LinearLayout bottominfoLayout = (LinearLayout)findViewById(R.id.tiaozhengweizhibottom_chengyujielong);

        adClickButton = (ImageView)findViewById(R.id.dianjiguanggao_info_guanggao);
        adClickButton.setOnClickListener(this);

        adRoot = (LinearLayout)findViewById(R.id.root_info_guanggao);
        closeButton = (ImageView)findViewById(R.id.close_info_guanggao);


        closeButton.setOnClickListener(this);



        // An empty puzzle object exists before the cache read, so the fields below can be assigned
        // even before a server reply arrives.
        puzzle = new JielongQuestion ();


        RelativeLayout showLayout = (RelativeLayout)findViewById(R.id.showliwupage_chengyujielong);



        choice1 = (TextView)findViewById(R.id.weizhi1_chengyujielong);
        choice2 = (TextView)findViewById(R.id.weizhi2_chengyujielong);
        choice3 = (TextView)findViewById(R.id.weizhi3_chengyujielong);
        choice4 = (TextView)findViewById(R.id.weizhi4_chengyujielong);
        choice5 = (TextView)findViewById(R.id.weizhi5_chengyujielong);
        choice6 = (TextView)findViewById(R.id.weizhi6_chengyujielong);
        choice7 = (TextView)findViewById(R.id.weizhi7_chengyujielong);
        choice8 = (TextView)findViewById(R.id.weizhi8_chengyujielong);

        choice1.setOnClickListener(this);
        choice2.setOnClickListener(this);
        choice3.setOnClickListener(this);
        choice4.setOnClickListener(this);
        choice5.setOnClickListener(this);
        choice6.setOnClickListener(this);
        choice7.setOnClickListener(this);
        choice8.setOnClickListener(this);

        cell11 = (TextView)findViewById(R.id.heng1_1_shu1_1_chengyujielong);
        cell12 = (TextView)findViewById(R.id.heng1_2_shu2_1_chengyujielong);
        cell13 = (TextView)findViewById(R.id.heng1_3_shu3_1_chengyujielong);
        cell14 = (TextView)findViewById(R.id.heng1_4_shu4_1_chengyujielong);
        cell21 = (TextView)findViewById(R.id.heng2_1_shu1_2_chengyujielong);
        cell22 = (TextView)findViewById(R.id.heng2_2_shu2_2_chengyujielong);
        cell23 = (TextView)findViewById(R.id.heng2_3_shu3_2_chengyujielong);
        cell24 = (TextView)findViewById(R.id.heng2_4_shu4_2_chengyujielong);
        cell31 = (TextView)findViewById(R.id.heng3_1_shu1_3_chengyujielong);
        cell32 = (TextView)findViewById(R.id.heng3_2_shu2_3_chengyujielong);
        cell33 = (TextView)findViewById(R.id.heng3_3_shu3_3_chengyujielong);
        cell34 = (TextView)findViewById(R.id.heng3_4_shu4_3_chengyujielong);
        cell41 = (TextView)findViewById(R.id.heng4_1_shu1_4_chengyujielong);
        cell42 = (TextView)findViewById(R.id.heng4_2_shu2_4_chengyujielong);
        cell43 = (TextView)findViewById(R.id.heng4_3_shu3_4_chengyujielong);
        cell44 = (TextView)findViewById(R.id.heng4_4_shu4_4_chengyujielong);

        cell11.setOnClickListener(this);
        cell12.setOnClickListener(this);
        cell13.setOnClickListener(this);
        cell14.setOnClickListener(this);
        cell21.setOnClickListener(this);
        cell22.setOnClickListener(this);
        cell23.setOnClickListener(this);
        cell24.setOnClickListener(this);
        cell31.setOnClickListener(this);
        cell32.setOnClickListener(this);
        cell33.setOnClickListener(this);
        cell34.setOnClickListener(this);
        cell41.setOnClickListener(this);
        cell42.setOnClickListener(this);
        cell43.setOnClickListener(this);
        cell44.setOnClickListener(this);

        // The grid starts empty and hidden until a puzzle has been placed by refresh.
        clearCells();

        remainingView = (TextView)findViewById(R.id.shengyucishu_chengyujielong);
        remainingView.setText("剩余次数：" + MainActivity.userInfo.chengyujielongCount);

        adContent = (LinearLayout)findViewById(R.id.adcontent_chengyujielong);


        rulesButton = (TextView) findViewById(R.id.huodongguize_chengyujielong);
        rulesButton.setOnClickListener(this);

        backLayout = (LinearLayout) findViewById(R.id.back_chengyujielong);
        backLayout.setOnClickListener(this);


        // "0" means no cached puzzle yet, so it is requested from the server
        String puzzleString = MainActivity.dataCache.queryRecords("t5").get(0).rowChar1;

        // The cached branch copies all seventeen strings from the first "t5" record; get(0) needs
        // that table to hold at least one record.
        if (puzzleString.equals("0")) {
            requestPuzzle();
        } else {
            puzzle.rowChar1 = MainActivity.dataCache.queryRecords("t5").get(0).rowChar1;
            puzzle.rowChar2 = MainActivity.dataCache.queryRecords("t5").get(0).rowChar2;
            puzzle.rowChar3 = MainActivity.dataCache.queryRecords("t5").get(0).rowChar3;
            puzzle.rowChar4 = MainActivity.dataCache.queryRecords("t5").get(0).rowChar4;

            puzzle.columnChar1 = MainActivity.dataCache.queryRecords("t5").get(0).columnChar1;
            puzzle.columnChar2 = MainActivity.dataCache.queryRecords("t5").get(0).columnChar2;
            puzzle.columnChar3 = MainActivity.dataCache.queryRecords("t5").get(0).columnChar3;
            puzzle.columnChar4 = MainActivity.dataCache.queryRecords("t5").get(0).columnChar4;

            puzzle.answer = MainActivity.dataCache.queryRecords("t5").get(0).answer;
            puzzle.option1 = MainActivity.dataCache.queryRecords("t5").get(0).option1;
            puzzle.option2 = MainActivity.dataCache.queryRecords("t5").get(0).option2;
            puzzle.option3 = MainActivity.dataCache.queryRecords("t5").get(0).option3;

            puzzle.option4 = MainActivity.dataCache.queryRecords("t5").get(0).option4;
            puzzle.option5 = MainActivity.dataCache.queryRecords("t5").get(0).option5;
            puzzle.option6 = MainActivity.dataCache.queryRecords("t5").get(0).option6;
            puzzle.option7 = MainActivity.dataCache.queryRecords("t5").get(0).option7;

            puzzle.option8 = MainActivity.dataCache.queryRecords("t5").get(0).option8;


            // onCreate already runs on the UI thread, so runOnUiThread inside refresh runs the
            // redraw at once, before onCreate continues.
            refresh(false);
        }

            // The ad panel is shown only for status "1"; a null or any other status hides it.
            if (MainActivity.switchInfo.status!=null&&(MainActivity.switchInfo.status.equals("1")))
            {
                adRoot.setVisibility(View.VISIBLE);
            }
            else
            {
                adRoot.setVisibility(View.GONE);
            }


        // Ticks every 100 ms on the UI thread
        TimerTask task = new TimerTask() {
            public void run() {
                chengyujielong.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        };



        // The first tick runs at once, then one every 100 ms on the timer's thread, and each tick
        // posts an empty runnable to the UI thread through instance.
        refreshTimer.schedule(task, 0, 100);

        PageRouter.getInstance().checkAllowed("chengyujielongjieguo");



    }

    @Override
    public void onResume()
    {



        super.onResume();
        MainActivity.currentActivity = this;

        // The checks run as one chain: a missing record or a disabled check re-enables the flag, a
        // status other than "0" does the same, and otherwise the pause length is measured. For
        // example, 25 seconds opens the splash page and 19 does not; in both cases the record is
        // cleared.
        if (pauseTime==null|| !MainActivity.splashCheckEnabled)
        {
            MainActivity.splashCheckEnabled  =true;
        }
        else if (MainActivity.switchInfo.status==null|| !MainActivity.switchInfo.status.equals("0"))
        {
            MainActivity.splashCheckEnabled = true;
        }
        else
        {
            resumeTime = new Date();
            long seconds = AppUtils.getInstance().secondsBetween(pauseTime, resumeTime);

            // Show the splash ad again after at least 20 seconds in the background
            if (seconds >= 20)
            {
                Intent intent = null;

                intent = new Intent(chengyujielong.instance, splashADActivity.class);
                chengyujielong.instance.startActivity(intent);

            }

            pauseTime = null;
        }




    }


    /**
     * Empties and hides all sixteen cells, so after a redraw only the row and column that refresh
     * shows are visible.
     */
    public final void clearCells(){
        cell11.setText("");
        cell12.setText("");
        cell13.setText("");
        cell14.setText("");
        cell21.setText("");
        cell22.setText("");
        cell23.setText("");
        cell24.setText("");
        cell31.setText("");
        cell32.setText("");
        cell33.setText("");
        cell34.setText("");
        cell41.setText("");
        cell42.setText("");
        cell43.setText("");
        cell44.setText("");

        cell11.setVisibility(View.INVISIBLE);
        cell12.setVisibility(View.INVISIBLE);
        cell13.setVisibility(View.INVISIBLE);
        cell14.setVisibility(View.INVISIBLE);
        cell21.setVisibility(View.INVISIBLE);
        cell22.setVisibility(View.INVISIBLE);
        cell23.setVisibility(View.INVISIBLE);
        cell24.setVisibility(View.INVISIBLE);
        cell31.setVisibility(View.INVISIBLE);
        cell32.setVisibility(View.INVISIBLE);
        cell33.setVisibility(View.INVISIBLE);
        cell34.setVisibility(View.INVISIBLE);
        cell41.setVisibility(View.INVISIBLE);
        cell42.setVisibility(View.INVISIBLE);
        cell43.setVisibility(View.INVISIBLE);
        cell44.setVisibility(View.INVISIBLE);
    }


    public void onExit() {


    }


    /**
     * With countOnly true, only the remaining-count label is updated; with false, the whole grid
     * and the choices are redrawn. The work is posted through runOnUiThread, so callers on any
     * thread can use it.
     */
    public void refresh(final Boolean countOnly)
    {

        chengyujielong.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {

        if (!countOnly) {
            clearCells();
            Integer horizontal = null;
            Integer vertical = null;

            // horizontal is the position of the first "-1" among columnChar1 to columnChar4. For
            // example, columnChar2 of "-1" gives 2, so row two (cell21 to cell24) receives the
            // across line.
            if (puzzle.columnChar1.equals("-1")) {
                horizontal = 1;
            }
            else if (puzzle.columnChar2.equals("-1")) {
                horizontal = 2;
            }
            else if (puzzle.columnChar3.equals("-1")) {
                horizontal = 3;
            }
            else if (puzzle.columnChar4.equals("-1")) {
                horizontal = 4;
            }


            // vertical is the position of the first "-1" among rowChar1 to rowChar4. For example,
            // rowChar3 of "-1" gives 3, so column three (cell13, cell23, cell33, cell43) receives
            // the down line.
            if (puzzle.rowChar1.equals("-1")) {
                vertical = 1;
            }
            else if (puzzle.rowChar2.equals("-1")) {
                vertical = 2;
            }
            else if (puzzle.rowChar3.equals("-1")) {
                vertical = 3;
            }
            else if (puzzle.rowChar4.equals("-1")) {
                vertical = 4;
            }



            // The blank in the vertical idiom selects the row, the blank in the horizontal one the column
            if (horizontal == 1) {
                showFirstHalf(chengyujielong.this,cell11, cell12, cell13, cell14);
            } else if (horizontal == 2) {
                showFirstHalf(chengyujielong.this,cell21, cell22, cell23, cell24);
            } else if (horizontal == 3) {
                showFirstHalf(chengyujielong.this,cell31, cell32, cell33, cell34);
            } else if (horizontal == 4) {
                showFirstHalf(chengyujielong.this,cell41, cell42, cell43, cell44);
            }



            // Continuing the example, cell23 is both position 3 of row two and position 2 of
            // column three. Both of its parts are "-1" and are skipped, so it is the one shared
            // cell that stays blank.
            if (vertical == 1) {
                showSecondHalf(chengyujielong.this,cell11, cell21, cell31, cell41);
            } else if (vertical == 2) {
                showSecondHalf(chengyujielong.this,cell12, cell22, cell32, cell42);
            } else if (vertical == 3) {
                showSecondHalf(chengyujielong.this,cell13, cell23, cell33, cell43);
            } else if (vertical == 4) {
                showSecondHalf(chengyujielong.this,cell14, cell24, cell34, cell44);
            }



            // The eight options are put in a fresh random order on every full redraw, so a
            // choice's position changes each time. Adding "" turns a null option into the text
            // "null" instead of failing.
            List<String> shuffled = new ArrayList<String>(8);
            shuffled.add(puzzle.option1);
            shuffled.add(puzzle.option2);
            shuffled.add(puzzle.option3);
            shuffled.add(puzzle.option4);
            shuffled.add(puzzle.option5);
            shuffled.add(puzzle.option6);
            shuffled.add(puzzle.option7);
            shuffled.add(puzzle.option8);

            Collections.shuffle(shuffled);

            choice1.setText(shuffled.get(0)+"");
            choice2.setText(shuffled.get(1)+"");
            choice3.setText(shuffled.get(2)+"");
            choice4.setText(shuffled.get(3)+"");

            choice5.setText(shuffled.get(4)+"");
            choice6.setText(shuffled.get(5)+"");
            choice7.setText(shuffled.get(6)+"");
            choice8.setText(shuffled.get(7)+"");
        }

                // Runs in both modes, so refresh(true) is enough to show a new count from
                // userInfo.
                remainingView.setText("剩余次数：" + MainActivity.userInfo.chengyujielongCount);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();


        Handler pHandler = new Handler();
        // Same delayed check as the other pages: the time is kept only if no other page became
        // current within 300 ms.
        pHandler.postDelayed(new Runnable()
        {
            public void run() {
                if (MainActivity.currentActivity == instance)
                    pauseTime = new Date();
                else
                    pauseTime = null;


            }
        } ,300);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread; without this, ticks would keep posting runnables to the
        // destroyed page through instance.
        refreshTimer.cancel();
    }

}
