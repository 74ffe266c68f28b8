/*
 * Holds a fixed catalog of badge templates, background images and aspect ratios, all built once by
 * the static initializer when the class is first used. Each badge comes as an R and an E variant
 * that share the same four text styles, main frame, default background id, tint and footer frame,
 * and differ only in image, icon and label. badgeGrid lists these pairs as {R, E} rows, and
 * backgroundGrid does the same for background image pairs. The nested classes only hold values, so
 * everything rests on the static block's order: styles and frames first, then badges, then the
 * grids and ratios.
 */
package unnamed;

import android.graphics.Color;
import android.text.Layout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.melviria.badgemaker.R;

/**
 * Every member is static. The final modifiers fix only the references: the objects they point at
 * have public, non-final fields, and the arrays' cells can be reassigned. A write such as
 * badgeR1.tint = x is therefore seen by every reader of the catalog for the rest of the process.
 */
public final class BadgeCatalog {
    /**
     * The forty badge fields form twenty R/E pairs. Each pair is built from one shared set of
     * style and frame instances, so editing a nested object through badgeR1 also changes badgeE1.
     */
    public static final Badge badgeR1;
    public static final Badge badgeE1;
    public static final Badge badgeR2;
    public static final Badge badgeE2;
    public static final Badge badgeR3;
    public static final Badge badgeE3;
    public static final Badge badgeR4;
    public static final Badge badgeE4;
    public static final Badge badgeR5;
    public static final Badge badgeE5;
    public static final Badge badgeR6;
    public static final Badge badgeE6;
    public static final Badge badgeR7;
    public static final Badge badgeE7;
    public static final Badge badgeR8;
    public static final Badge badgeE8;
    public static final Badge badgeR9;
    public static final Badge badgeE9;
    public static final Badge badgeRRecursion;
    public static final Badge badgeERecursion;
    public static final Badge badgeRHelios;
    public static final Badge badgeEHelios;
    public static final Badge badgeRDarsana;
    public static final Badge badgeEDarsana;
    public static final Badge badgeRSanta;
    public static final Badge badgeESanta;
    public static final Badge badgeRShonin;
    public static final Badge badgeEShonin;
    public static final Badge badgeRPersepolis;
    public static final Badge badgeEPersepolis;
    public static final Badge badgeRAbaddon;
    public static final Badge badgeEAbaddon;
    public static final Badge badgeRObsidian;
    public static final Badge badgeEObsidian;
    public static final Badge badgeRAegisnova;
    public static final Badge badgeEAegisnova;
    public static final Badge badgeRVialux;
    public static final Badge badgeEVialux;
    public static final Badge badgeRVianoir;
    public static final Badge badgeEVianoir;
    /**
     * Has twenty rows of two cells, with the R badge at column 0 and the E badge at column 1. A
     * row index is not the number in a field name: row 1 holds R4/E4 and row 13 holds R2/E2. Rows
     * 0 to 12 hold every pair built with limited true, and rows 13 to 19 hold every pair built
     * with limited false.
     */
    public static final Badge[][] badgeGrid;

    /**
     * There are 78 background fields: twelve Bgc pairs and twenty-seven Bg pairs, each with an R
     * and an E member. Each pair's two members are separate DrawablePair objects holding their own
     * icon and image ids.
     */
    public static final DrawablePair backgroundBgc01R;
    public static final DrawablePair backgroundBgc01E;
    public static final DrawablePair backgroundBgc02R;
    public static final DrawablePair backgroundBgc02E;
    public static final DrawablePair backgroundBgc03R;
    public static final DrawablePair backgroundBgc03E;
    public static final DrawablePair backgroundBgc04R;
    public static final DrawablePair backgroundBgc04E;
    public static final DrawablePair backgroundBgc05R;
    public static final DrawablePair backgroundBgc05E;
    public static final DrawablePair backgroundBgc06R;
    public static final DrawablePair backgroundBgc06E;
    public static final DrawablePair backgroundBgc07R;
    public static final DrawablePair backgroundBgc07E;
    public static final DrawablePair backgroundBgc08R;
    public static final DrawablePair backgroundBgc08E;
    public static final DrawablePair backgroundBgc09R;
    public static final DrawablePair backgroundBgc09E;
    public static final DrawablePair backgroundBgc10R;
    public static final DrawablePair backgroundBgc10E;
    public static final DrawablePair backgroundBgc11R;
    public static final DrawablePair backgroundBgc11E;
    public static final DrawablePair backgroundBgc12R;
    public static final DrawablePair backgroundBgc12E;
    public static final DrawablePair backgroundBg001R;
    public static final DrawablePair backgroundBg001E;
    public static final DrawablePair backgroundBg002R;
    public static final DrawablePair backgroundBg002E;
    public static final DrawablePair backgroundBg003R;
    public static final DrawablePair backgroundBg003E;
    public static final DrawablePair backgroundBg004R;
    public static final DrawablePair backgroundBg004E;
    public static final DrawablePair backgroundBg005R;
    public static final DrawablePair backgroundBg005E;
    public static final DrawablePair backgroundBg006R;
    public static final DrawablePair backgroundBg006E;
    public static final DrawablePair backgroundBg007R;
    public static final DrawablePair backgroundBg007E;
    public static final DrawablePair backgroundBg008R;
    public static final DrawablePair backgroundBg008E;
    public static final DrawablePair backgroundBg009R;
    public static final DrawablePair backgroundBg009E;
    public static final DrawablePair backgroundBg010R;
    public static final DrawablePair backgroundBg010E;
    public static final DrawablePair backgroundBg011R;
    public static final DrawablePair backgroundBg011E;
    public static final DrawablePair backgroundBg012R;
    public static final DrawablePair backgroundBg012E;
    public static final DrawablePair backgroundBg013R;
    public static final DrawablePair backgroundBg013E;
    public static final DrawablePair backgroundBg014R;
    public static final DrawablePair backgroundBg014E;
    public static final DrawablePair backgroundBg015R;
    public static final DrawablePair backgroundBg015E;
    public static final DrawablePair backgroundBg016R;
    public static final DrawablePair backgroundBg016E;
    public static final DrawablePair backgroundBg017R;
    public static final DrawablePair backgroundBg017E;
    public static final DrawablePair backgroundBg018R;
    public static final DrawablePair backgroundBg018E;
    public static final DrawablePair backgroundBg019R;
    public static final DrawablePair backgroundBg019E;
    public static final DrawablePair backgroundBg020R;
    public static final DrawablePair backgroundBg020E;
    public static final DrawablePair backgroundBg021R;
    public static final DrawablePair backgroundBg021E;
    public static final DrawablePair backgroundBg022R;
    public static final DrawablePair backgroundBg022E;
    public static final DrawablePair backgroundBg023R;
    public static final DrawablePair backgroundBg023E;
    public static final DrawablePair backgroundBg024R;
    public static final DrawablePair backgroundBg024E;
    public static final DrawablePair backgroundBg025R;
    public static final DrawablePair backgroundBg025E;
    public static final DrawablePair backgroundBg026R;
    public static final DrawablePair backgroundBg026E;
    public static final DrawablePair backgroundBg027R;
    public static final DrawablePair backgroundBg027E;
    /**
     * Has 39 rows, indices 0 to 38, and each row is {R, E}. The first twelve rows are not in
     * numeric order (bgc01, 02, 04, 07, 03, 05, 06, 09, 10, 11, 12, 08), so row 2 is Bgc04 and row
     * 11 is Bgc08. From row 12 on, row n holds Bg number n minus 11; for example, row 24 is Bg013.
     */
    public static final DrawablePair[][] backgroundGrid;

    /**
     * Only two ratios are declared. Both are read through the ratios array as well as by name.
     */
    public static final Ratio ratioWide;
    public static final Ratio ratioNarrow;
    /**
     * Index 0 is ratioWide and index 1 is ratioNarrow, so code that stores a position into this
     * array depends on that order.
     */
    public static final Ratio[] ratios;

    /**
     * There are eighty text styles and forty frames. Each of the twenty badge blocks builds four
     * styles and two frames, in the order the fields are declared. Many blocks repeat the same
     * numbers, but each block still gets fresh instances, so a change made through one badge pair
     * does not reach another pair.
     */
    public static final TextStyle textStyle01;
    public static final TextStyle textStyle02;
    public static final TextStyle textStyle03;
    public static final TextStyle textStyle04;
    public static final Frame frame01;
    public static final Frame frame02;
    public static final TextStyle textStyle05;
    public static final TextStyle textStyle06;
    public static final TextStyle textStyle07;
    public static final TextStyle textStyle08;
    public static final Frame frame03;
    public static final Frame frame04;
    public static final TextStyle textStyle09;
    public static final TextStyle textStyle10;
    public static final TextStyle textStyle11;
    public static final TextStyle textStyle12;
    public static final Frame frame05;
    public static final Frame frame06;
    public static final TextStyle textStyle13;
    public static final TextStyle textStyle14;
    public static final TextStyle textStyle15;
    public static final TextStyle textStyle16;
    public static final Frame frame07;
    public static final Frame frame08;
    public static final TextStyle textStyle17;
    public static final TextStyle textStyle18;
    public static final TextStyle textStyle19;
    public static final TextStyle textStyle20;
    public static final Frame frame09;
    public static final Frame frame10;
    public static final TextStyle textStyle21;
    public static final TextStyle textStyle22;
    public static final TextStyle textStyle23;
    public static final TextStyle textStyle24;
    public static final Frame frame11;
    public static final Frame frame12;
    public static final TextStyle textStyle25;
    public static final TextStyle textStyle26;
    public static final TextStyle textStyle27;
    public static final TextStyle textStyle28;
    public static final Frame frame13;
    public static final Frame frame14;
    public static final TextStyle textStyle29;
    public static final TextStyle textStyle30;
    public static final TextStyle textStyle31;
    public static final TextStyle textStyle32;
    public static final Frame frame15;
    public static final Frame frame16;
    public static final TextStyle textStyle33;
    public static final TextStyle textStyle34;
    public static final TextStyle textStyle35;
    public static final TextStyle textStyle36;
    public static final Frame frame17;
    public static final Frame frame18;
    public static final TextStyle textStyle37;
    public static final TextStyle textStyle38;
    public static final TextStyle textStyle39;
    public static final TextStyle textStyle40;
    public static final Frame frame19;
    public static final Frame frame20;
    public static final TextStyle textStyle41;
    public static final TextStyle textStyle42;
    public static final TextStyle textStyle43;
    public static final TextStyle textStyle44;
    public static final Frame frame21;
    public static final Frame frame22;
    public static final TextStyle textStyle45;
    public static final TextStyle textStyle46;
    public static final TextStyle textStyle47;
    public static final TextStyle textStyle48;
    public static final Frame frame23;
    public static final Frame frame24;
    public static final TextStyle textStyle49;
    public static final TextStyle textStyle50;
    public static final TextStyle textStyle51;
    public static final TextStyle textStyle52;
    public static final Frame frame25;
    public static final Frame frame26;
    public static final TextStyle textStyle53;
    public static final TextStyle textStyle54;
    public static final TextStyle textStyle55;
    public static final TextStyle textStyle56;
    public static final Frame frame27;
    public static final Frame frame28;
    public static final TextStyle textStyle57;
    public static final TextStyle textStyle58;
    public static final TextStyle textStyle59;
    public static final TextStyle textStyle60;
    public static final Frame frame29;
    public static final Frame frame30;
    public static final TextStyle textStyle61;
    public static final TextStyle textStyle62;
    public static final TextStyle textStyle63;
    public static final TextStyle textStyle64;
    public static final Frame frame31;
    public static final Frame frame32;
    public static final TextStyle textStyle65;
    public static final TextStyle textStyle66;
    public static final TextStyle textStyle67;
    public static final TextStyle textStyle68;
    public static final Frame frame33;
    public static final Frame frame34;
    public static final TextStyle textStyle69;
    public static final TextStyle textStyle70;
    public static final TextStyle textStyle71;
    public static final TextStyle textStyle72;
    public static final Frame frame35;
    public static final Frame frame36;
    public static final TextStyle textStyle73;
    public static final TextStyle textStyle74;
    public static final TextStyle textStyle75;
    public static final TextStyle textStyle76;
    public static final Frame frame37;
    public static final Frame frame38;
    public static final TextStyle textStyle77;
    public static final TextStyle textStyle78;
    public static final TextStyle textStyle79;
    public static final TextStyle textStyle80;
    public static final Frame frame39;
    public static final Frame frame40;


    static {
        // The four styles go into a Badge in the order nameField, idField, levelField, adField. So
        // here textStyle01 is the name style at offset (30, 640), 550 wide, and textStyle04 is the
        // red, bold ad style at (20, 20), 200 wide. textSize is a float, and the int literals
        // widen to it.
        textStyle01 = new TextStyle(50, Color.BLACK, true, 30, 640, 550, Layout.Alignment.ALIGN_NORMAL);
        textStyle02 = new TextStyle(38, Color.BLACK, false, 20, 765, 430, Layout.Alignment.ALIGN_NORMAL);
        textStyle03 = new TextStyle(100, Color.BLACK, true, 550, 808, 130, Layout.Alignment.ALIGN_CENTER);
        textStyle04 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        // frame01 becomes the main frame and frame02 the footer frame. They share left 485 and
        // size 192 and differ only in top, 253 against 35.
        frame01 = new Frame(true, 485, 253, 192);
        frame02 = new Frame(true, 485, 35, 192);
        // R1 is built with limited true and backgroundId 1. Read as a backgroundGrid row, 1
        // selects Bgc02, because rows 0 and 1 hold Bgc01 and Bgc02. R1 to R4 all pass -3092272 as
        // tint, and every pair built after them passes -13619152.
        badgeR1 = new Badge(true, R.drawable.img_badge_r01, R.drawable.ic_badge_r_01, textStyle01, textStyle02, textStyle03, textStyle04, frame01, 1, -3092272, frame02, "R1");
        // The E variant receives the same style and frame instances as badgeR1 and differs only in
        // its image, its icon and the "E1" label.
        badgeE1 = new Badge(true, R.drawable.img_badge_e01, R.drawable.ic_badge_e_01, textStyle01, textStyle02, textStyle03, textStyle04, frame01, 1, -3092272, frame02, "E1");

        // This block's styles are used only by R2 and E2. Their colors mix Color constants with
        // literal ARGB ints.
        textStyle05 = new TextStyle(60,  Color.WHITE, true, 30, 509, 660, Layout.Alignment.ALIGN_NORMAL);
        // An Android color int packs alpha in the top byte. 0xff808080 therefore has full alpha,
        // and 0xffffa500 on the next line does too.
        textStyle06 = new TextStyle(42,  0xff808080, false, 20, 740, 490, Layout.Alignment.ALIGN_NORMAL);
        textStyle07 = new TextStyle(95,  0xffffa500, true, 551, 810, 130, Layout.Alignment.ALIGN_CENTER);
        // The top byte here is 0x60 rather than 0xff, so this style's color is black with partial
        // alpha. Blocks 3 and Santa use the same value for their ad style.
        textStyle08 = new TextStyle(20,  0x60000000, false, 25, 932, 670, Layout.Alignment.ALIGN_CENTER);
        frame03 = new Frame(true, 318, 36, 292);
        // This is a hidden frame with every value zero. It is still a real object, so the @NonNull
        // footerFrame of R2 and E2 holds an instance and not null.
        frame04 = new Frame(false, 0, 0, 0);
        // R2 is built with limited false and backgroundId 0, which is the first row of
        // backgroundGrid, Bgc01.
        badgeR2 = new Badge(false, R.drawable.img_badge_r02, R.drawable.ic_badge_r_02, textStyle05, textStyle06, textStyle07, textStyle08, frame03, 0, -3092272, frame04, "R2");
        badgeE2 = new Badge(false, R.drawable.img_badge_e02, R.drawable.ic_badge_e_02, textStyle05, textStyle06, textStyle07, textStyle08, frame03, 0, -3092272, frame04, "E2");

        textStyle09 = new TextStyle(59, Color.BLACK, true, 35, 593, 646, Layout.Alignment.ALIGN_CENTER);
        // The id style of R3 starts at x = 278 with width 405, while most other blocks start their
        // id style near the left edge, between x = 20 and 40.
        textStyle10 = new TextStyle(35, 0xffd90000, false, 278, 773, 405, Layout.Alignment.ALIGN_NORMAL);
        textStyle11 = new TextStyle(80, Color.BLACK, true, 295, 656, 130, Layout.Alignment.ALIGN_CENTER);
        textStyle12 = new TextStyle(20, 0x60000000, false, 25, 840, 670, Layout.Alignment.ALIGN_CENTER);
        frame05 = new Frame(true, 42, 206, 300);
        frame06 = new Frame(false, 0, 0, 0);
        // R3 is built with backgroundId 4. Because of the shuffled head of backgroundGrid, row 4
        // is Bgc03, not Bgc05.
        badgeR3 = new Badge(false, R.drawable.img_badge_r03, R.drawable.ic_badge_r_03, textStyle09, textStyle10, textStyle11, textStyle12, frame05, 4, -3092272, frame06, "R3");
        badgeE3 = new Badge(false, R.drawable.img_badge_e03, R.drawable.ic_badge_e_03, textStyle09, textStyle10, textStyle11, textStyle12, frame05, 4, -3092272, frame06, "E3");

        // These four styles repeat textStyle01 to 04 value for value, except that textStyle15 is
        // white where textStyle03 is black. They are separate objects, so changing R1's styles
        // leaves R4's untouched.
        textStyle13 = new TextStyle(50, Color.BLACK, true, 30, 640, 550, Layout.Alignment.ALIGN_NORMAL);
        textStyle14 = new TextStyle(38, Color.BLACK, false, 20, 765, 430, Layout.Alignment.ALIGN_NORMAL);
        textStyle15 = new TextStyle(100, Color.WHITE, true, 550, 808, 130, Layout.Alignment.ALIGN_CENTER);
        textStyle16 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        // frame07 and frame08 match frame01 and frame02. R4 is therefore one of only three pairs,
        // with R1 and R9, whose footer frame is visible.
        frame07 = new Frame(true, 485, 253, 192);
        frame08 = new Frame(true, 485, 35, 192);
        // R4 is built with backgroundId 11. Row 11 of backgroundGrid is Bgc08, the last Bgc row,
        // placed after Bgc12.
        badgeR4 = new Badge(true, R.drawable.img_badge_r04, R.drawable.ic_badge_r_04, textStyle13, textStyle14, textStyle15, textStyle16, frame07, 11, -3092272, frame08, "R4");
        badgeE4 = new Badge(true, R.drawable.img_badge_e04, R.drawable.ic_badge_e_04, textStyle13, textStyle14, textStyle15, textStyle16, frame07, 11, -3092272, frame08, "E4");

        textStyle17 = new TextStyle(58, Color.WHITE, true, 40, 573, 636, Layout.Alignment.ALIGN_NORMAL);
        textStyle18 = new TextStyle(38, Color.WHITE, true, 40, 765, 430, Layout.Alignment.ALIGN_NORMAL);
        textStyle19 = new TextStyle(100, Color.WHITE, true, 560, 622, 130, Layout.Alignment.ALIGN_CENTER);
        textStyle20 = new TextStyle(20, Color.WHITE, false, 25, 832, 670, Layout.Alignment.ALIGN_CENTER);
        // visible is independent of the other values. frame09 is hidden yet keeps left 235, top
        // 300 and size 250, so a zero size does not by itself mark a frame as hidden.
        frame09 = new Frame(false, 235, 300, 250);
        frame10 = new Frame(false, 0, 0, 0);
        // R5 is the first pair built with tint -13619152, and every pair built after it uses the
        // same value. Its backgroundId 24 reads as row 24, which is Bg013 (24 minus 11).
        badgeR5 = new Badge(false, R.drawable.img_badge_r05, R.drawable.ic_badge_r_05, textStyle17, textStyle18, textStyle19, textStyle20, frame09, 24, -13619152, frame10, "R5");
        badgeE5 = new Badge(false, R.drawable.img_badge_e05, R.drawable.ic_badge_e_05, textStyle17, textStyle18, textStyle19, textStyle20, frame09, 24, -13619152, frame10, "E5");

        textStyle21 = new TextStyle(58, Color.WHITE, true, 40, 500, 636, Layout.Alignment.ALIGN_NORMAL);
        textStyle22 = new TextStyle(38, Color.WHITE, true, 40, 585, 430, Layout.Alignment.ALIGN_NORMAL);
        // At 150, this level style has the largest text size in the catalog. It is 220 wide and
        // centered from x = 480.
        textStyle23 = new TextStyle(150, Color.WHITE, true, 480, 680, 220, Layout.Alignment.ALIGN_CENTER);
        // 0x80ffffff is white with alpha 0x80 in the top byte. textStyle28 reuses this value even
        // though its block draws its other text in black.
        textStyle24 = new TextStyle(20, 0x80ffffff, false, 25, 932, 670, Layout.Alignment.ALIGN_CENTER);
        frame11 = new Frame(false, 235, 100, 250);
        frame12 = new Frame(false, 0, 0, 0);
        // R6 is built with backgroundId 25, which reads as row 25, Bg014.
        badgeR6 = new Badge(false, R.drawable.img_badge_r06, R.drawable.ic_badge_r_06, textStyle21, textStyle22, textStyle23, textStyle24, frame11, 25, -13619152, frame12, "R6");
        badgeE6 = new Badge(false, R.drawable.img_badge_e06, R.drawable.ic_badge_e_06, textStyle21, textStyle22, textStyle23, textStyle24, frame11, 25, -13619152, frame12, "E6");

        // This block repeats the offsets, widths and sizes of the R6 block and changes only the
        // first three colors from white to black.
        textStyle25 = new TextStyle(58, Color.BLACK, true, 40, 500, 636, Layout.Alignment.ALIGN_NORMAL);
        textStyle26 = new TextStyle(38, Color.BLACK, true, 40, 585, 430, Layout.Alignment.ALIGN_NORMAL);
        textStyle27 = new TextStyle(150, Color.BLACK, true, 480, 680, 220, Layout.Alignment.ALIGN_CENTER);
        textStyle28 = new TextStyle(20, 0x80ffffff, false, 25, 932, 670, Layout.Alignment.ALIGN_CENTER);
        frame13 = new Frame(false, 235, 100, 250);
        frame14 = new Frame(false, 0, 0, 0);
        // R7 is built with limited false and tint -13619152, like its neighbours R5, R6 and R8 in
        // rows 16 to 19 of badgeGrid.
        badgeR7 = new Badge(false, R.drawable.img_badge_r06, R.drawable.ic_badge_r_07, textStyle25, textStyle26, textStyle27, textStyle28, frame13, 11, -13619152, frame14, "R7");
        badgeE7 = new Badge(false, R.drawable.img_badge_e06, R.drawable.ic_badge_e_07, textStyle25, textStyle26, textStyle27, textStyle28, frame13, 11, -13619152, frame14, "E7");

        textStyle29 = new TextStyle(44, Color.WHITE, true, 40, 115, 486, Layout.Alignment.ALIGN_NORMAL);
        textStyle30 = new TextStyle(36, Color.WHITE, true, 40, 185, 458, Layout.Alignment.ALIGN_NORMAL);
        // The level style is placed at y = 10, near the top, unlike the blocks around it, which
        // put it at y = 620 or more.
        textStyle31 = new TextStyle(120, Color.WHITE, true, 532, 10, 159, Layout.Alignment.ALIGN_CENTER);
        textStyle32 = new TextStyle(18, 0xc0ffffff, false, 25, 936, 670, Layout.Alignment.ALIGN_CENTER);
        // frame15 is the largest main frame, 661 at left 30 and top 270. No other frame reaches
        // 300.
        frame15 = new Frame(true, 30, 270, 661);
        frame16 = new Frame(false, 0, 0, 0);
        // R8 is built with backgroundId 13, which reads as row 13, Bg002.
        badgeR8 = new Badge(false, R.drawable.img_badge_r08, R.drawable.ic_badge_r_08, textStyle29, textStyle30, textStyle31, textStyle32, frame15, 13, -13619152, frame16, "R8");
        badgeE8 = new Badge(false, R.drawable.img_badge_e08, R.drawable.ic_badge_e_08, textStyle29, textStyle30, textStyle31, textStyle32, frame15, 13, -13619152, frame16, "E8");

        // These same numbers appear in ten blocks: Recursion, Helios, Darsana, Shonin, Persepolis,
        // Abaddon, Obsidian, Aegisnova, Vialux and Vianoir. Each block builds its own instances,
        // so the ten can be changed independently.
        textStyle33 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle34 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle35 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle36 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame17 = new Frame(true, 25, 669, 266);
        frame18 = new Frame(false, 0, 0, 0);
        // Default backgrounds are not unique. Recursion and Abaddon both use 2, and R4 and R7 both
        // use 11. A backgroundId cannot serve as a lookup key; the label or the grid position can.
        badgeRRecursion = new Badge(true, R.drawable.img_badge_r_recursion, R.drawable.ic_badge_r_recursion, textStyle33, textStyle34, textStyle35, textStyle36, frame17, 2, -13619152, frame18, "R-RECURSION");
        // E-RECURSION shares every style and frame instance with its R badge. Both are placed in
        // row 11 of badgeGrid.
        badgeERecursion = new Badge(true, R.drawable.img_badge_e_recursion, R.drawable.ic_badge_e_recursion, textStyle33, textStyle34, textStyle35, textStyle36, frame17, 2, -13619152, frame18, "E-RECURSION");

        textStyle37 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle38 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle39 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle40 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame19 = new Frame(true, 25, 669, 266);
        frame20 = new Frame(false, 0, 0, 0);
        // Helios is built with backgroundId 30, which reads as row 30, Bg019. From here on, each
        // of these limited pairs takes its own Bg row, except Abaddon.
        badgeRHelios = new Badge(true, R.drawable.img_badge_r_helios, R.drawable.ic_badge_r_helios, textStyle37, textStyle38, textStyle39, textStyle40, frame19, 30, -13619152, frame20, "R-HELIOS");
        badgeEHelios = new Badge(true, R.drawable.img_badge_e_helios, R.drawable.ic_badge_e_helios, textStyle37, textStyle38, textStyle39, textStyle40, frame19, 30, -13619152, frame20, "E-HELIOS");

        textStyle41 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle42 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle43 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle44 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame21 = new Frame(true, 25, 669, 266);
        frame22 = new Frame(false, 0, 0, 0);
        // Darsana is built with backgroundId 31, which reads as row 31, Bg020.
        badgeRDarsana = new Badge(true, R.drawable.img_badge_r_darsana, R.drawable.ic_badge_r_darsana, textStyle41, textStyle42, textStyle43, textStyle44, frame21, 31, -13619152, frame22, "R-DARSANA");
        badgeEDarsana = new Badge(true, R.drawable.img_badge_e_darsana, R.drawable.ic_badge_e_darsana, textStyle41, textStyle42, textStyle43, textStyle44, frame21, 31, -13619152, frame22, "E-DARSANA");

        textStyle45 = new TextStyle(58, Color.WHITE, true, 40, 485, 640, Layout.Alignment.ALIGN_NORMAL);
        // The id style of R9 starts at x = 170 with width 500, so its right edge is at 670, as in
        // the blocks that start at 35 with width 635 (35 + 635 = 670).
        textStyle46 = new TextStyle(36, Color.WHITE, true, 170, 570, 500, Layout.Alignment.ALIGN_NORMAL);
        textStyle47 = new TextStyle(120, Color.WHITE, true, 15, 530, 159, Layout.Alignment.ALIGN_CENTER);
        textStyle48 = new TextStyle(20, 0xc0ffffff, false, 25, 930, 670, Layout.Alignment.ALIGN_CENTER);
        frame23 = new Frame(true, 226, 105, 268);
        // frame24 is visible, so R9 is the third pair with a shown footer. It shares size 192 with
        // the footers of R1 and R4 but sits at (60, 739) rather than (485, 35).
        frame24 = new Frame(true, 60, 739, 192);
        // R9 is built with backgroundId 29, which reads as row 29, Bg018. In badgeGrid, R9 sits at
        // row 15, between R3 and R5.
        badgeR9 = new Badge(false, R.drawable.img_badge_r09, R.drawable.ic_badge_r_09, textStyle45, textStyle46, textStyle47, textStyle48, frame23, 29, -13619152, frame24, "R9");
        badgeE9 = new Badge(false, R.drawable.img_badge_e09, R.drawable.ic_badge_e_09, textStyle45, textStyle46, textStyle47, textStyle48, frame23, 29, -13619152, frame24, "E9");

        // The first three Santa styles use the same color, 0xffffe040, with full alpha. No other
        // block repeats one literal color across three styles.
        textStyle49 = new TextStyle(60, 0xffffe040, true, 35, 557, 660, Layout.Alignment.ALIGN_NORMAL);
        textStyle50 = new TextStyle(42, 0xffffe040, false, 35, 732, 480, Layout.Alignment.ALIGN_NORMAL);
        textStyle51 = new TextStyle(90, 0xffffe040, true, 551, 814, 130, Layout.Alignment.ALIGN_CENTER);
        textStyle52 = new TextStyle(20, 0x60000000, false, 25, 932, 670, Layout.Alignment.ALIGN_CENTER);
        frame25 = new Frame(true, 318, 36, 292);
        frame26 = new Frame(false, 0, 0, 0);
        // Santa is built with limited true and backgroundId 8. Row 8 of backgroundGrid is Bgc10,
        // because Bgc07 and Bgc08 were moved out of numeric order.
        badgeRSanta = new Badge(true, R.drawable.img_badge_r_santa, R.drawable.ic_badge_r_santa, textStyle49, textStyle50, textStyle51, textStyle52, frame25, 8, -13619152, frame26, "R-SANTA");
        badgeESanta = new Badge(true, R.drawable.img_badge_e_santa, R.drawable.ic_badge_e_santa, textStyle49, textStyle50, textStyle51, textStyle52, frame25, 8, -13619152, frame26, "E-SANTA");

        textStyle53 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle54 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle55 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle56 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame27 = new Frame(true, 25, 669, 266);
        frame28 = new Frame(false, 0, 0, 0);
        // Shonin is built with backgroundId 32, which reads as row 32, Bg021.
        badgeRShonin = new Badge(true, R.drawable.img_badge_r_shonin, R.drawable.ic_badge_r_shonin, textStyle53, textStyle54, textStyle55, textStyle56, frame27, 32, -13619152, frame28, "R-SHONIN");
        badgeEShonin = new Badge(true, R.drawable.img_badge_e_shonin, R.drawable.ic_badge_e_shonin, textStyle53, textStyle54, textStyle55, textStyle56, frame27, 32, -13619152, frame28, "E-SHONIN");

        textStyle57 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle58 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle59 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle60 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame29 = new Frame(true, 25, 669, 266);
        frame30 = new Frame(false, 0, 0, 0);
        // Persepolis is built with backgroundId 33, which reads as row 33, Bg022. Row 34, Bg023,
        // is the only Bg row after Bg014 that no badge uses as its default.
        badgeRPersepolis = new Badge(true, R.drawable.img_badge_r_persepolis, R.drawable.ic_badge_r_persepolis, textStyle57, textStyle58, textStyle59, textStyle60, frame29, 33, -13619152, frame30, "R-PERSEPOLIS");
        badgeEPersepolis = new Badge(true, R.drawable.img_badge_e_persepolis, R.drawable.ic_badge_e_persepolis, textStyle57, textStyle58, textStyle59, textStyle60, frame29, 33, -13619152, frame30, "E-PERSEPOLIS");

        textStyle61 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle62 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle63 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle64 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame31 = new Frame(true, 25, 669, 266);
        frame32 = new Frame(false, 0, 0, 0);
        // The Abaddon pair is built with backgroundId 2, which reads as row 2, Bgc04. Recursion
        // passes 2 as well.
        badgeRAbaddon = new Badge(true, R.drawable.img_badge_r_abaddon, R.drawable.ic_badge_r_abaddon, textStyle61, textStyle62, textStyle63, textStyle64, frame31, 2, -13619152, frame32, "R-ABADON");
        badgeEAbaddon = new Badge(true, R.drawable.img_badge_e_abaddon, R.drawable.ic_badge_e_abaddon, textStyle61, textStyle62, textStyle63, textStyle64, frame31, 2, -13619152, frame32, "E-ABADON");

        textStyle65 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle66 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle67 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle68 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame33 = new Frame(true, 25, 669, 266);
        frame34 = new Frame(false, 0, 0, 0);
        // Obsidian is built with backgroundId 35, which reads as row 35, Bg024.
        badgeRObsidian = new Badge(true, R.drawable.img_badge_r_obsidian, R.drawable.ic_badge_r_obsidian, textStyle65, textStyle66, textStyle67, textStyle68, frame33, 35, -13619152, frame34, "R-OBSIDIAN");
        badgeEObsidian = new Badge(true, R.drawable.img_badge_e_obsidian, R.drawable.ic_badge_e_obsidian, textStyle65, textStyle66, textStyle67, textStyle68, frame33, 35, -13619152, frame34, "E-OBSIDIAN");

        textStyle69 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle70 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle71 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle72 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame35 = new Frame(true, 25, 669, 266);
        frame36 = new Frame(false, 0, 0, 0);
        // Aegisnova is built with backgroundId 36, which reads as row 36, Bg025.
        badgeRAegisnova = new Badge(true, R.drawable.img_badge_r_aegisnova, R.drawable.ic_badge_r_aegisnova, textStyle69, textStyle70, textStyle71, textStyle72, frame35, 36, -13619152, frame36, "R-AEGISNOVA");
        badgeEAegisnova = new Badge(true, R.drawable.img_badge_e_aegisnova, R.drawable.ic_badge_e_aegisnova, textStyle69, textStyle70, textStyle71, textStyle72, frame35, 36, -13619152, frame36, "E-AEGISNOVA");

        textStyle73 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle74 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle75 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle76 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame37 = new Frame(true, 25, 669, 266);
        frame38 = new Frame(false, 0, 0, 0);
        // Vialux is built with backgroundId 37, which reads as row 37, Bg026.
        badgeRVialux = new Badge(true, R.drawable.img_badge_r_vialux, R.drawable.ic_badge_r_vialux, textStyle73, textStyle74, textStyle75, textStyle76, frame37, 37, -13619152, frame38, "R-VIALUX");
        badgeEVialux = new Badge(true, R.drawable.img_badge_e_vialux, R.drawable.ic_badge_e_vialux, textStyle73, textStyle74, textStyle75, textStyle76, frame37, 37, -13619152, frame38, "E-VIALUX");

        textStyle77 = new TextStyle(55, Color.WHITE, true, 25, 492, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle78 = new TextStyle(40, Color.WHITE, true, 25, 568, 670, Layout.Alignment.ALIGN_CENTER);
        textStyle79 = new TextStyle(140, Color.WHITE, true, 300, 620, 180, Layout.Alignment.ALIGN_CENTER);
        textStyle80 = new TextStyle(30, Color.RED, true, 20, 20, 200, Layout.Alignment.ALIGN_CENTER);
        frame39 = new Frame(true, 25, 669, 266);
        frame40 = new Frame(false, 0, 0, 0);
        // Vianoir is built with backgroundId 38, the highest value passed to any badge. It equals
        // the last index of the 39-row backgroundGrid and reads as Bg027.
        badgeRVianoir = new Badge(true, R.drawable.img_badge_r_vianoir, R.drawable.ic_badge_r_vianoir, textStyle77, textStyle78, textStyle79, textStyle80, frame39, 38, -13619152, frame40, "R-VIANOIR");
        badgeEVianoir = new Badge(true, R.drawable.img_badge_e_vianoir, R.drawable.ic_badge_e_vianoir, textStyle77, textStyle78, textStyle79, textStyle80, frame39, 38, -13619152, frame40, "E-VIANOIR");

        // The grid must be built after all forty badge assignments. Java's definite-assignment
        // rule rejects reading a blank static final by simple name before it is assigned, so
        // moving this block up would fail to compile rather than store nulls.
        badgeGrid = new Badge[][] {

                {badgeR1, badgeE1},
                {badgeR4, badgeE4},
                {badgeRVianoir, badgeEVianoir},
                {badgeRVialux, badgeEVialux},
                {badgeRAegisnova, badgeEAegisnova},
                {badgeRObsidian, badgeEObsidian},
                {badgeRAbaddon, badgeEAbaddon},
                {badgeRPersepolis, badgeEPersepolis},
                {badgeRShonin, badgeEShonin},
                {badgeRDarsana, badgeEDarsana},

                {badgeRHelios, badgeEHelios},
                {badgeRRecursion, badgeERecursion},
                {badgeRSanta, badgeESanta},

                {badgeR2, badgeE2},
                {badgeR3, badgeE3},
                {badgeR9, badgeE9},

                {badgeR5, badgeE5},
                {badgeR6, badgeE6},
                {badgeR7, badgeE7},
                {badgeR8, badgeE8},

        };

        // The DrawablePair constructor takes the icon first and the image second, the reverse of
        // Badge's imageRes-then-iconRes order. Both arguments are ints, so a swap still compiles.
        backgroundBgc01R = new DrawablePair(R.drawable.ic_bgc01r, R.drawable.img_bgc01r);
        backgroundBgc01E = new DrawablePair(R.drawable.ic_bgc01e, R.drawable.img_bgc01e);
        backgroundBgc02R = new DrawablePair(R.drawable.ic_bgc02r, R.drawable.img_bgc02r);
        backgroundBgc02E = new DrawablePair(R.drawable.ic_bgc02e, R.drawable.img_bgc02e);
        backgroundBgc03R = new DrawablePair(R.drawable.ic_bgc03r, R.drawable.img_bgc03r);
        backgroundBgc03E = new DrawablePair(R.drawable.ic_bgc03e, R.drawable.img_bgc03e);
        backgroundBgc04R = new DrawablePair(R.drawable.ic_bgc04r, R.drawable.img_bgc04r);
        backgroundBgc04E = new DrawablePair(R.drawable.ic_bgc04e, R.drawable.img_bgc04e);
        backgroundBgc05R = new DrawablePair(R.drawable.ic_bgc05r, R.drawable.img_bgc05r);
        backgroundBgc05E = new DrawablePair(R.drawable.ic_bgc05e, R.drawable.img_bgc05e);
        backgroundBgc06R = new DrawablePair(R.drawable.ic_bgc06r, R.drawable.img_bgc06r);
        backgroundBgc06E = new DrawablePair(R.drawable.ic_bgc06e, R.drawable.img_bgc06e);
        backgroundBgc07R = new DrawablePair(R.drawable.ic_bgc07r, R.drawable.img_bgc07r);
        backgroundBgc07E = new DrawablePair(R.drawable.ic_bgc07e, R.drawable.img_bgc07e);
        backgroundBgc08R = new DrawablePair(R.drawable.ic_bgc08r, R.drawable.img_bgc08r);
        backgroundBgc08E = new DrawablePair(R.drawable.ic_bgc08e, R.drawable.img_bgc08e);
        backgroundBgc09R = new DrawablePair(R.drawable.ic_bgc09r, R.drawable.img_bgc09r);
        backgroundBgc09E = new DrawablePair(R.drawable.ic_bgc09e, R.drawable.img_bgc09e);
        backgroundBgc10R = new DrawablePair(R.drawable.ic_bgc10r, R.drawable.img_bgc10r);
        backgroundBgc10E = new DrawablePair(R.drawable.ic_bgc10e, R.drawable.img_bgc10e);
        backgroundBgc11R = new DrawablePair(R.drawable.ic_bgc11r, R.drawable.img_bgc11r);
        backgroundBgc11E = new DrawablePair(R.drawable.ic_bgc11e, R.drawable.img_bgc11e);
        backgroundBgc12R = new DrawablePair(R.drawable.ic_bgc12r, R.drawable.img_bgc12r);
        backgroundBgc12E = new DrawablePair(R.drawable.ic_bgc12e, R.drawable.img_bgc12e);
        backgroundBg001R = new DrawablePair(R.drawable.ic_bg001r, R.drawable.img_bg001r);
        backgroundBg001E = new DrawablePair(R.drawable.ic_bg001e, R.drawable.img_bg001e);
        backgroundBg002R = new DrawablePair(R.drawable.ic_bg002r, R.drawable.img_bg002r);
        backgroundBg002E = new DrawablePair(R.drawable.ic_bg002e, R.drawable.img_bg002e);
        backgroundBg003R = new DrawablePair(R.drawable.ic_bg003r, R.drawable.img_bg003r);
        backgroundBg003E = new DrawablePair(R.drawable.ic_bg003e, R.drawable.img_bg003e);
        backgroundBg004R = new DrawablePair(R.drawable.ic_bg004r, R.drawable.img_bg004r);
        backgroundBg004E = new DrawablePair(R.drawable.ic_bg004e, R.drawable.img_bg004e);
        backgroundBg005R = new DrawablePair(R.drawable.ic_bg005r, R.drawable.img_bg005r);
        backgroundBg005E = new DrawablePair(R.drawable.ic_bg005e, R.drawable.img_bg005e);
        backgroundBg006R = new DrawablePair(R.drawable.ic_bg006r, R.drawable.img_bg006r);
        backgroundBg006E = new DrawablePair(R.drawable.ic_bg006e, R.drawable.img_bg006e);
        backgroundBg007R = new DrawablePair(R.drawable.ic_bg007r, R.drawable.img_bg007r);
        backgroundBg007E = new DrawablePair(R.drawable.ic_bg007e, R.drawable.img_bg007e);
        backgroundBg008R = new DrawablePair(R.drawable.ic_bg008r, R.drawable.img_bg008r);
        backgroundBg008E = new DrawablePair(R.drawable.ic_bg008e, R.drawable.img_bg008e);
        backgroundBg009R = new DrawablePair(R.drawable.ic_bg009r, R.drawable.img_bg009r);
        backgroundBg009E = new DrawablePair(R.drawable.ic_bg009e, R.drawable.img_bg009e);
        backgroundBg010R = new DrawablePair(R.drawable.ic_bg010r, R.drawable.img_bg010r);
        backgroundBg010E = new DrawablePair(R.drawable.ic_bg010e, R.drawable.img_bg010e);
        backgroundBg011R = new DrawablePair(R.drawable.ic_bg011r, R.drawable.img_bg011r);
        backgroundBg011E = new DrawablePair(R.drawable.ic_bg011e, R.drawable.img_bg011e);
        backgroundBg012R = new DrawablePair(R.drawable.ic_bg012r, R.drawable.img_bg012r);
        backgroundBg012E = new DrawablePair(R.drawable.ic_bg012e, R.drawable.img_bg012e);
        backgroundBg013R = new DrawablePair(R.drawable.ic_bg013r, R.drawable.img_bg013r);
        backgroundBg013E = new DrawablePair(R.drawable.ic_bg013e, R.drawable.img_bg013e);
        backgroundBg014R = new DrawablePair(R.drawable.ic_bg014r, R.drawable.img_bg014r);
        backgroundBg014E = new DrawablePair(R.drawable.ic_bg014e, R.drawable.img_bg014e);
        backgroundBg015R = new DrawablePair(R.drawable.ic_bg015r, R.drawable.img_bg015r);
        backgroundBg015E = new DrawablePair(R.drawable.ic_bg015e, R.drawable.img_bg015e);
        backgroundBg016R = new DrawablePair(R.drawable.ic_bg016r, R.drawable.img_bg016r);
        backgroundBg016E = new DrawablePair(R.drawable.ic_bg016e, R.drawable.img_bg016e);
        backgroundBg017R = new DrawablePair(R.drawable.ic_bg017r, R.drawable.img_bg017r);
        backgroundBg017E = new DrawablePair(R.drawable.ic_bg017e, R.drawable.img_bg017e);
        backgroundBg018R = new DrawablePair(R.drawable.ic_bg018r, R.drawable.img_bg018r);
        backgroundBg018E = new DrawablePair(R.drawable.ic_bg018e, R.drawable.img_bg018e);
        backgroundBg019R = new DrawablePair(R.drawable.ic_bg019r, R.drawable.img_bg019r);
        backgroundBg019E = new DrawablePair(R.drawable.ic_bg019e, R.drawable.img_bg019e);
        backgroundBg020R = new DrawablePair(R.drawable.ic_bg020r, R.drawable.img_bg020r);
        backgroundBg020E = new DrawablePair(R.drawable.ic_bg020e, R.drawable.img_bg020e);
        backgroundBg021R = new DrawablePair(R.drawable.ic_bg021r, R.drawable.img_bg021r);
        backgroundBg021E = new DrawablePair(R.drawable.ic_bg021e, R.drawable.img_bg021e);
        backgroundBg022R = new DrawablePair(R.drawable.ic_bg022r, R.drawable.img_bg022r);
        backgroundBg022E = new DrawablePair(R.drawable.ic_bg022e, R.drawable.img_bg022e);
        backgroundBg023R = new DrawablePair(R.drawable.ic_bg023r, R.drawable.img_bg023r);
        backgroundBg023E = new DrawablePair(R.drawable.ic_bg023e, R.drawable.img_bg023e);
        backgroundBg024R = new DrawablePair(R.drawable.ic_bg024r, R.drawable.img_bg024r);
        backgroundBg024E = new DrawablePair(R.drawable.ic_bg024e, R.drawable.img_bg024e);
        backgroundBg025R = new DrawablePair(R.drawable.ic_bg025r, R.drawable.img_bg025r);
        backgroundBg025E = new DrawablePair(R.drawable.ic_bg025e, R.drawable.img_bg025e);
        backgroundBg026R = new DrawablePair(R.drawable.ic_bg026r, R.drawable.img_bg026r);
        backgroundBg026E = new DrawablePair(R.drawable.ic_bg026e, R.drawable.img_bg026e);
        backgroundBg027R = new DrawablePair(R.drawable.ic_bg027r, R.drawable.img_bg027r);
        backgroundBg027E = new DrawablePair(R.drawable.ic_bg027e, R.drawable.img_bg027e);

        // Rows are placed by hand, and the first twelve are not in numeric order. Inserting or
        // moving a row changes what every later badge backgroundId points to; for example, adding
        // a row before Bgc08 would make badges with id 11 read Bgc12 instead.
        backgroundGrid = new DrawablePair[][] {
                {backgroundBgc01R, backgroundBgc01E},
                {backgroundBgc02R, backgroundBgc02E},
                {backgroundBgc04R, backgroundBgc04E},
                {backgroundBgc07R, backgroundBgc07E},
                {backgroundBgc03R, backgroundBgc03E},
                {backgroundBgc05R, backgroundBgc05E},
                {backgroundBgc06R, backgroundBgc06E},
                {backgroundBgc09R, backgroundBgc09E},
                {backgroundBgc10R, backgroundBgc10E},
                {backgroundBgc11R, backgroundBgc11E},
                {backgroundBgc12R, backgroundBgc12E},
                {backgroundBgc08R, backgroundBgc08E},
                {backgroundBg001R, backgroundBg001E},
                {backgroundBg002R, backgroundBg002E},
                {backgroundBg003R, backgroundBg003E},
                {backgroundBg004R, backgroundBg004E},
                {backgroundBg005R, backgroundBg005E},
                {backgroundBg006R, backgroundBg006E},
                {backgroundBg007R, backgroundBg007E},
                {backgroundBg008R, backgroundBg008E},
                {backgroundBg009R, backgroundBg009E},
                {backgroundBg010R, backgroundBg010E},
                {backgroundBg011R, backgroundBg011E},
                {backgroundBg012R, backgroundBg012E},
                {backgroundBg013R, backgroundBg013E},
                {backgroundBg014R, backgroundBg014E},
                {backgroundBg015R, backgroundBg015E},
                {backgroundBg016R, backgroundBg016E},
                {backgroundBg017R, backgroundBg017E},
                {backgroundBg018R, backgroundBg018E},
                {backgroundBg019R, backgroundBg019E},
                {backgroundBg020R, backgroundBg020E},
                {backgroundBg021R, backgroundBg021E},
                {backgroundBg022R, backgroundBg022E},
                {backgroundBg023R, backgroundBg023E},
                {backgroundBg024R, backgroundBg024E},
                {backgroundBg025R, backgroundBg025E},
                {backgroundBg026R, backgroundBg026E},
                {backgroundBg027R, backgroundBg027E},
        };

        // The two floats are stored as given, with no reduction, so width 3 and height 4 come back
        // unchanged.
        ratioWide = new Ratio(3, 4);
        // 2.28 / 3.04 equals 0.75, the same quotient as 3 / 4. The two Ratio objects differ in
        // magnitude but not in proportion, so code that uses only width / height cannot tell them
        // apart.
        ratioNarrow = new Ratio(2.28f, 3.04f);
        // ratios holds the same two objects as the named fields, so a change made through
        // ratios[1] is also seen through ratioNarrow.
        ratios = new Ratio[]{ratioWide, ratioNarrow};

    }

    /**
     * A Badge is a value holder with no methods beyond its constructor. All forty instances are
     * built in BadgeCatalog's static block.
     */
    public static class Badge {

        /**
         * Built true for thirteen pairs (R1, R4, Recursion, Helios, Darsana, Santa, Shonin,
         * Persepolis, Abaddon, Obsidian, Aegisnova, Vialux and Vianoir) and false for the seven
         * numbered pairs R2, R3 and R5 to R9. Both members of a pair always get the same value.
         */
        public boolean limited;
        /**
         * The img_ drawable for this badge. It is the second constructor argument.
         */
        @DrawableRes
        public int imageRes;
        /**
         * The ic_ drawable for this badge. It is the third constructor argument, right after
         * imageRes.
         */
        @DrawableRes
        public int iconRes;
        /**
         * The four TextStyle fields receive, in order, the four styles of their block. The
         * annotations only document that null is not expected; the constructor does not check it.
         */
        @NonNull
        public TextStyle nameField;
        @NonNull
        public TextStyle idField;
        @NonNull
        public TextStyle levelField;
        @NonNull
        public TextStyle adField;
        /**
         * The main frame. It is visible for most badges, but the R5, R6 and R7 pairs are built
         * with a hidden frame that still carries coordinates.
         */
        @NonNull
        public Frame frame;
        /**
         * The row of the badge's default background in backgroundGrid. Only the int value is
         * stored; nothing here checks a range or uniqueness.
         */
        public int backgroundId;
        /**
         * A color-style int. Only two values occur in the catalog: -3092272 for R1 to R4, and
         * -13619152 for every other pair.
         */
        public int tint;
        /**
         * The footer frame is never null but is hidden (all zeros) for every pair except R1, R4
         * and R9. Callers can test visible instead of checking for null.
         */
        @NonNull
        public Frame footerFrame;
        /**
         * Each label starts with R or E, matching the badge's column in badgeGrid, and all forty
         * labels are different strings.
         */
        @NonNull
        public String label;

        /**
         * The argument order is imageRes then iconRes. After adField come frame, backgroundId, tint,
         * footerFrame and label. Several neighbours share a type (int, int or Frame, Frame), so a
         * swap compiles silently.
         */
        public Badge(boolean limited, @DrawableRes int imageRes,  @DrawableRes int iconRes, @NonNull TextStyle nameField, @NonNull TextStyle idField, @NonNull TextStyle levelField, @NonNull TextStyle adField, @NonNull Frame frame, int backgroundId, int tint, @NonNull Frame footerFrame, @NonNull String label) {
            // Each argument is stored as it arrives. The TextStyle and Frame references are kept,
            // not copied, which is why an R badge and its E badge share mutable style objects.
            this.limited = limited;
            this.imageRes = imageRes;
            this.iconRes = iconRes;
            this.nameField = nameField;
            this.idField = idField;
            this.levelField = levelField;
            this.adField = adField;
            this.frame = frame;
            this.backgroundId = backgroundId;
            this.tint = tint;
            this.footerFrame = footerFrame;
            this.label = label;
        }
    }

    /**
     * Describes a placed box with a visibility flag, a position and a single size value. Hidden
     * frames are usually all zeros, but frame09, frame11 and frame13 keep non-zero values.
     */
    public static class Frame {

        /**
         * Kept separate from size, so checking whether a frame is shown means reading this flag
         * rather than testing for zero.
         */
        public boolean visible;
        public int left;
        public int top;
        public int size;

        public Frame(boolean visible, int left, int top, int size) {
            this.visible = visible;
            this.left = left;
            this.top = top;
            this.size = size;
        }

    }

    /**
     * Describes one text slot of a badge: its size, color, weight, position offset, width and
     * android.text.Layout alignment.
     */
    public static class TextStyle {

        /**
         * Stored as a float, so int literals such as 50 widen to 50.0f.
         */
        public float textSize;
        /**
         * A packed ARGB int in Android's Color format. Literal values such as 0x60000000 carry
         * their alpha in the top byte.
         */
        public int color;
        public boolean bold;
        public int offsetX;
        public int offsetY;
        /**
         * Every width in the catalog is between 130 and 670. The widest styles are the ones
         * starting at x = 25 with width 670.
         */
        public int width;
        @NonNull
        public Layout.Alignment alignment;

        public TextStyle(float textSize, int color, boolean bold, int offsetX, int offsetY, int width, @NonNull Layout.Alignment alignment) {
            this.textSize = textSize;
            this.color = color;
            this.bold = bold;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.alignment = alignment;
        }
    }

    public static class DrawablePair {

        public int iconRes;
        public int imageRes;

        /**
         * Takes iconRes first and imageRes second, which is the opposite of Badge's constructor
         * order.
         */
        public DrawablePair(int iconRes, int imageRes) {
            this.iconRes = iconRes;
            this.imageRes = imageRes;
        }
    }

    /**
     * Holds two floats for an aspect ratio. Nothing reduces, normalizes or validates them, and a
     * zero height is not rejected.
     */
    public static class Ratio {

        public float width;
        public float height;

        /**
         * Stores width and height unchanged. For example, new Ratio(2.28f, 3.04f) keeps 2.28 and
         * 3.04 rather than 0.75 or 3 and 4.
         */
        public Ratio(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

}
