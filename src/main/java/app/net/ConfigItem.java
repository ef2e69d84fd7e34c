/*
 * Holds one raw table row and, once linkNames has run, the same values again under every alias a
 * screen might read. Each alias copies a column's reference only once, so linkNames must be called
 * again whenever a column field changes.
 */
package app.net;

/**
 * One row of a local table. RecordDatabase fills column1..column18 (column18 from index 100, "n100")
 * and then linkNames gives the columns the names the screens read for that table.
 */
public class ConfigItem {
    public String column1, column2, column3, column4, column5, column6, column7, column8, column9;
    public String column10, column11, column12, column13, column14, column15, column16, column17, column18;

    public String n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, n15, n16;
    public String picUrl, info, answer, word1, word2, word3, word4, word5, word6, word7, word8, word9, word10;
    public String rowChar1, rowChar2, rowChar3, rowChar4, columnChar1, columnChar2, columnChar3, columnChar4;
    public String option1, option2, option3, option4, option5, option6, option7, option8;
    public String dateStamp, stepCount, value, extraInfo;

    /**
     * t2 (idiom question): n1 id/picture, n2 text, n3 answer, n4..n13 the ten words. t5 (idiom chain): n1..n8
     * the row and column characters, n9 the answer, n10..n17 the eight options. t4: n3 date, n4 steps. t6: n3
     * the sign-in value. t1: n9 the idiom reward, n100 the extra login info.
     */
    public void linkNames(String table) {
        // Every alias is assigned for every table, so word1, for instance, is set even on a t4
        // row; only answer and value below depend on the table name.
        n1 = picUrl = rowChar1 = column1;
        n2 = info = rowChar2 = column2;
        n3 = dateStamp = rowChar3 = column3;
        n4 = word1 = stepCount = rowChar4 = column4;
        n5 = word2 = columnChar1 = column5;
        n6 = word3 = columnChar2 = column6;
        n7 = word4 = columnChar3 = column7;
        n8 = word5 = columnChar4 = column8;
        n9 = word6 = column9;
        n10 = word7 = option1 = column10;
        n11 = word8 = option2 = column11;
        n12 = word9 = option3 = column12;
        n13 = word10 = option4 = column13;
        n14 = option5 = column14;
        n15 = option6 = column15;
        n16 = option7 = column16;
        option8 = column17;
        extraInfo = column18;
        // Example: for t5, answer is column9, the missing character; for every other table, t2
        // included, it is column3.
        answer = table.equals("t5") ? column9 : column3;
        // t6 keeps its sign-in value in column3; every other table reads value from column4, the
        // same column as stepCount.
        value = table.equals("t6") ? column3 : column4;
    }
}
