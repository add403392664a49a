/*
 * Supplies the game's display strings, choosing English or Vietnamese text from the language code
 * in the inherited lang field. Every choice is made by a final field initializer while the object
 * is built. Changing the language later therefore leaves an existing instance as it was, and a new
 * instance must be created to switch.
 */
package com.app.game.app.common;

import com.a.a.a.text.LocaleBase;

/**
 * Localization
 */
public class T extends LocaleBase {
    /**
     * True only for the exact code "en"; any other code, such as "vn", selects the second text in
     * every en-based choice below, while the strings that do not test en are the same in both
     * languages.
     */
    public final boolean en = lang.equals("en");

    public final String noteText = en ? "More 50 picture beautyful girls" : "co hon 50 hinh dep";
    public final String strNewScore = en ? "Score" : "Diem moi";
    public final String strBestScore = en ? "Best" : "Diem cao nhat";
    public final String strTileScore = en ? "Your best tile: " : "Your best tile: ";
    public final String strTileGameOver = en ? "Game Over" : "Ket Thuc";
    public final String strTileExitGame = en ? "Exit Game ?" : "Thoat Tro Choi";
    public final String strBeforeScore = en ? "Your score " : "Ban duoc ";
    public final String strAffterScore = en ? " points" : " diem";
    public final String strSoundOn = en ? "Sound" + "  :  On" : "Am thanh  :  mo";
    public final String strSoundOff = en ? "Sound" + "  :  Off" : "Am thanh  :  Tat";
    public final String strMusicOn = en ? "Music" + "  :  On" : "Nhac nen  :  Mo";
    public final String strMusicOff = en ? "Music" + "  :  Off" : "Nhac nen  :  Tat";
    public final String strTitleSetting = en ? "Setting" : "Thiet lap";
    public final String strButtonBack = en ? "Back" : "Quay lai";
    public final String strConnected = en ? "Network has connected" : "Da ket noi mang";

    public final String sms_share_facebook_success = en ? "facebook share success" : "Chia se tren facebook thanh cong";
    public final String sms_share_facebook_fail = en ? "facebook share fails" : "Chia se tren facebook that bai";

    public final String package_purchase_hide_ads = "android.test.canceled";

    public final String rate_dialog_yes_no_title = "Rate";
    public final String rate_dialog_yes_no_yes = "Yes";
    public final String rate_dialog_yes_no_No = "No";
    public final String rate_dialog_yes_no_message = "It's seem that you love our game. Can you please rate this game?";

    public final String button_exit = "Exit";
    public final String button_nope = "Nope";

    /**
     * setupLang must run before new T() because the field initializers read lang during
     * construction; this order builds every string after the language has been set up.
     */
    public static T create(String lang) {
        setupLang(lang);
        return new T();
    }

    public T() {

    }
}
