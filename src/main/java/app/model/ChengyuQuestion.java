/*
 * A plain data holder with no logic or checks. Every field starts null and stays null until a
 * filler sets it, so code that reads it must allow for missing words.
 */
package app.model;

/**
 * One idiom-quiz question: the picture URL, the explanation text, the four-character answer and
 * the ten candidate characters. Filled by JsBridgeHandler (getchengyu) or from the t2 cache.
 */
public class ChengyuQuestion {
    public String picUrl;
    public String info;
    public String answer;
    public String word1;
    public String word2;
    public String word3;
    public String word4;
    public String word5;
    public String word6;
    public String word7;
    public String word8;
    public String word9;
    public String word10;
}
