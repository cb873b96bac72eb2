/*
 * Builds a fixed table of 45 text presets as HappyBTextModel entries and stores it in a static
 * list that any class can read. Each entry has the same shape: a leading 2, then two groups, each
 * holding a text, a size, a hex colour string, two integers and a font path under fonts/. The list
 * order follows the number at the start of each font file name, so the entry at index i uses the
 * font whose prefix is i + 1. Many entries carry only one line of placeholder text and leave the
 * second text empty.
 */
package pswm.dimens;

import java.util.ArrayList;

import pswm.model.HappyBTextModel;

/**
 * Has no methods; the only work is done by the constructor.
 */
public class HappyBTextDimensions {

    /**
     * Null until the first HappyBTextDimensions is constructed. Each later construction swaps in a
     * new list, and code that already holds the old list keeps it.
     */
    public static ArrayList<HappyBTextModel> models;

    public HappyBTextDimensions() {
        // A fresh list each time, so repeated construction never duplicates entries.
        models = new ArrayList<>();
        // Index 0, font prefix 01. In this first block of ten, both groups carry his and her name
        // placeholders with the same size, colour and font, and only the two integers differ
        // between the groups.
        models.add(new HappyBTextModel(2, "His Name", 22, "#000000", 350, 250, "fonts/01_FONTL__.TTF", "Her Name", 22, "#000000", 350, 360, "fonts/01_FONTL__.TTF"));
        // The newline in the text breaks the name onto two lines when it is drawn by a TextView.
        models.add(new HappyBTextModel(2, "His\nName", 25, "#ffffff", 90, 535, "fonts/02_ah the monster is coming_1.ttf", "Her\nName", 25, "#ffffff", 540, 430, "fonts/02_ah the monster is coming_1.ttf"));
        models.add(new HappyBTextModel(2, "Her\nName", 35, "#3e2723", 120, 345, "fonts/03_Dancing Script.ttf", "His\nName", 35, "#3e2723", 420, 455, "fonts/03_Dancing Script.ttf"));
        models.add(new HappyBTextModel(2, "Her Name", 25, "#ffffff", 155, 288, "fonts/04_flxgirl.ttf", "His Name", 25, "#ffffff", 455, 360, "fonts/04_flxgirl.ttf"));
        models.add(new HappyBTextModel(2, "His\nName", 30, "#ffffff", 175, 370, "fonts/05_flxgirl.ttf", "Her\nName", 30, "#ffffff", 530, 300, "fonts/05_flxgirl.ttf"));
        models.add(new HappyBTextModel(2, "His\nName", 20, "#fdfcfb", 130, 340, "fonts/06_nyala_2.ttf", "Her\nName", 20, "#fdfcfb", 510, 315, "fonts/06_nyala_2.ttf"));
        models.add(new HappyBTextModel(2, "His Name", 30, "#3e2723", 48, 365, "fonts/07_Qarmic_sans_Abridged_1.ttf", "Her Name", 30, "#3e2723", 50, 525, "fonts/07_Qarmic_sans_Abridged_1.ttf"));
        models.add(new HappyBTextModel(2, "His\nName", 20, "#7c3c35", 150, 350, "fonts/08_PORKH_1.TTF", "Her\nName", 20, "#7c3c35", 424, 350, "fonts/08_PORKH_1.TTF"));
        models.add(new HappyBTextModel(2, "His Name", 30, "#ef6c00", 22, 500, "fonts/09_PWGhost.ttf", "Her Name", 30, "#ef6c00", 440, 380, "fonts/09_PWGhost.ttf"));
        models.add(new HappyBTextModel(2, "His\nName", 35, "#e81f3b", 115, 213, "fonts/10_HeartExplosion.otf", "Her\nName", 35, "#e81f3b", 440, 255, "fonts/10_HeartExplosion.otf"));

        // From here on, most entries have an empty second text with size 15, the integers 460 and
        // 415, and the first group's colour and font, so only the first group holds visible text.
        models.add(new HappyBTextModel(2, "Your Name\nHere", 35, "#ffffff", 235, 295, "fonts/11_Candlescript Demo Version.otf", "", 15, "#ffffff", 460, 415, "fonts/11_Candlescript Demo Version.otf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 25, "#ffffff", 325, 525, "fonts/12_JustWaitAndSee.ttf", "", 15, "#ffffff", 460, 415, "fonts/12_JustWaitAndSee.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#bdbdbd", 294, 230, "fonts/13_CURLZ__1.TTF", "", 15, "#bdbdbd", 460, 415, "fonts/13_CURLZ__1.TTF"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 35, "#000000", 365, 55, "fonts/14_Parisienne-Regular.ttf", "", 15, "#000000", 460, 415, "fonts/14_Parisienne-Regular.ttf"));
        // An exception in this block: both groups hold name placeholders, like the first ten
        // entries.
        models.add(new HappyBTextModel(2, "His Name", 25, "#002157", 296, 103, "fonts/15_PORKY'S_1.TTF", "Her Name", 25, "#002157", 365, 272, "fonts/15_PORKY'S_1.TTF"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#790000", 230, 307, "fonts/16_PWGhost.ttf", "", 15, "#790000", 460, 415, "fonts/16_PWGhost.ttf"));
        // Font paths are relative to the assets folder, the form that setTextFont(filepath,
        // fontName) passes to Typeface.createFromAsset; a path with spaces or apostrophes must
        // match the asset file name exactly.
        models.add(new HappyBTextModel(2, "Your Name\nHere", 20, "#ffffff", 465, 215, "fonts/17_SF_Wonder_Comic_Bold_1.ttf", "", 15, "#ffffff", 460, 415, "fonts/17_SF_Wonder_Comic_Bold_1.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 25, "#ffffff", 335, 390, "fonts/18_Captain_Howdy_1.ttf", "", 15, "#ffffff", 460, 415, "fonts/18_Captain_Howdy_1.ttf"));

        // Index 18, prefix 19, again with two name groups; the rest of this block goes back to the
        // single-text form.
        models.add(new HappyBTextModel(2, "His Name", 30, "#0054a6", 78, 480, "fonts/19_PersonalUse_Clipper_Script.ttf", "Her Name", 30, "#0054a6", 390, 485, "fonts/19_PersonalUse_Clipper_Script.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#ffffff", 240, 204, "fonts/20_GreatVibes-Regular.ttf", "", 15, "#ffffff", 460, 415, "fonts/20_GreatVibes-Regular.ttf"));
        models.add(new HappyBTextModel(2, "Your\nName\nHere", 35, "#941740", 400, 123, "fonts/21_Love_and_Passion_0.ttf", "", 15, "#941740", 460, 415, "fonts/21_Love_and_Passion_0.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 20, "#0d1446", 130, 400, "fonts/22_KTF-Roadstar.ttf", "", 15, "#0d1446", 460, 415, "fonts/22_KTF-Roadstar.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 25, "#ffffff", 105, 470, "fonts/23_LondrinaSolid-Regular_1.ttf", "", 15, "#ffffff", 460, 415, "fonts/23_LondrinaSolid-Regular_1.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 20, "#000000", 296, 436, "fonts/24_KaushanScript-Regular_1.ttf", "", 15, "#000000", 460, 415, "fonts/24_KaushanScript-Regular_1.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 25, "#004d40", 125, 307, "fonts/25_Love_and_Passion_0.ttf", "", 15, "#004d40", 460, 415, "fonts/25_Love_and_Passion_0.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#790000", 215, 340, "fonts/26_I love you.ttf", "", 15, "#790000", 460, 415, "fonts/26_I love you.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 25, "#a93356", 280, 313, "fonts/27_iskpota_2.ttf", "", 15, "#a93356", 460, 415, "fonts/27_iskpota_2.ttf"));
        models.add(new HappyBTextModel(2, "Your\nName\nHere", 20, "#0076a3", 200, 525, "fonts/28_IMPRISHA_1.TTF", "", 15, "#0076a3", 460, 415, "fonts/28_IMPRISHA_1.TTF"));
        // This text has no newline, so it stays on one line unless the view wraps it.
        models.add(new HappyBTextModel(2, "Your Name Here", 35, "#000000", 190, 380, "fonts/29_lovenessthree_0.ttf", "", 15, "#000000", 460, 415, "fonts/29_lovenessthree_0.ttf"));

        // Index 29, prefix 30: the first entry of the fourth block of ten.
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#30100b", 310, 175, "fonts/30_Housegrind_Personal_Use_Only_1.ttf", "", 15, "#30100b", 460, 415, "fonts/30_Housegrind_Personal_Use_Only_1.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 35, "#ffffff", 240, 200, "fonts/31_KaushanScript-Regular_1.ttf", "", 15, "#ffffff", 460, 415, "fonts/31_KaushanScript-Regular_1.ttf"));
        models.add(new HappyBTextModel(2, "Your\nName Here", 30, "#ffffff", 330, 280, "fonts/32_Mf Young & Beautiful.ttf", "", 15, "#ffffff", 460, 415, "fonts/32_Mf Young & Beautiful.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#000000", 275, 430, "fonts/33_Housegrind_Personal_Use_Only_1.ttf", "", 15, "#000000", 460, 415, "fonts/33_Housegrind_Personal_Use_Only_1.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 25, "#000000", 27, 490, "fonts/34_KTF-Roadstar.ttf", "", 15, "#000000", 460, 415, "fonts/34_KTF-Roadstar.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#3d0318", 180, 300, "fonts/35_font22.ttf", "", 15, "#3d0318", 460, 415, "fonts/35_font22.ttf"));
        models.add(new HappyBTextModel(2, "Your Name Here", 40, "#500003", 80, 350, "fonts/36_Jellyka_Delicious_Cake.ttf", "", 15, "#500003", 460, 415, "fonts/36_Jellyka_Delicious_Cake.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#3d0318", 280, 480, "fonts/37_JustMeAgainDownHere_1.ttf", "", 15, "#3d0318", 460, 415, "fonts/37_JustMeAgainDownHere_1.ttf"));
        models.add(new HappyBTextModel(2, "Your\nName Here", 35, "#2b0802", 420, 495, "fonts/38_P22 Hopper Edward_1.ttf", "", 15, "#2b0802", 460, 415, "fonts/38_P22 Hopper Edward_1.ttf"));
        // Long font file names are kept as they are, since the path must equal the asset name.
        models.add(new HappyBTextModel(2, "Your\nName Here", 30, "#000000", 440, 150, "fonts/39_Katy_Berry___Katy_Perry_Font_by_KeepWaiting.ttf", "", 15, "#000000", 460, 415, "fonts/39_Katy_Berry___Katy_Perry_Font_by_KeepWaiting.ttf"));

        // The last block holds six entries, prefixes 40 to 45, all in the single-text form.
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#ffffff", 260, 470, "fonts/40_Keener_1.ttf", "", 15, "#ffffff", 460, 415, "fonts/40_Keener_1.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#3e2723", 260, 400, "fonts/41_KTF-Roadstar.ttf", "", 15, "#3e2723", 460, 415, "fonts/41_KTF-Roadstar.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 28, "#b71c1c", 160, 340, "fonts/42_MALEFIC FONT BY JENIZU 3.ttf", "", 15, "#b71c1c", 460, 415, "fonts/42_MALEFIC FONT BY JENIZU 3.ttf"));
        models.add(new HappyBTextModel(2, "Your Name\nHere", 30, "#ffffff", 170, 200, "fonts/43_LET'SEAT.TTF", "", 15, "#ffffff", 460, 415, "fonts/43_LET'SEAT.TTF"));
        models.add(new HappyBTextModel(2, "Your\nName Here", 28, "#ffffff", 335, 126, "fonts/44__font14.ttf", "", 15, "#ffffff", 460, 415, "fonts/44__font14.ttf"));
        // Index 44, the final entry, so the list holds 45 presets after construction.
        models.add(new HappyBTextModel(2, "Your\nName\nHere", 20, "#000000", 94, 164, "fonts/45_IMPRISHA_1.TTF", "", 15, "#000000", 460, 415, "fonts/45_IMPRISHA_1.TTF"));
    }
}
