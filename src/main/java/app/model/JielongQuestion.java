/*
 * A plain data holder with no checks. rowChar1 to rowChar4 read across, columnChar1 to columnChar4
 * read down, and option1 to option8 are the candidates. Every field stays null until the bridge
 * reply or the cached row fills it.
 */
package app.model;

/**
 * One idiom-chain board: the horizontal and the vertical idiom ("-1" marks the blank cell), the
 * missing character and the eight candidates. Filled by JsBridgeHandler (getchengyujielong) or
 * from the t5 cache.
 */
public class JielongQuestion {
    public String rowChar1;
    public String rowChar2;
    public String rowChar3;
    public String rowChar4;
    public String columnChar1;
    public String columnChar2;
    public String columnChar3;
    public String columnChar4;
    public String answer;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String option5;
    public String option6;
    public String option7;
    public String option8;
}
