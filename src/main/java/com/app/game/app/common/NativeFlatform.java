/*
 * Stores the platform a run targets and gives one object for purchases, sharing, social requests,
 * dialogs, ads, analytics, leaderboards and shortcuts. In this class those calls take no action,
 * with two exceptions. showMessageDialog runs its callback straight away, and hasConnnected
 * reports false.
 */
package com.app.game.app.common;

import com.badlogic.gdx.files.FileHandle;
import com.framework.android.shared.JAFbRequestHandler;

import java.util.HashMap;

public class NativeFlatform {
    /**
     * Set once in the constructor; getPlatform returns this same value.
     */
    public final RunSpecific.Platform platform;

    public NativeFlatform(RunSpecific.Platform platform) {
        this.platform = platform;
    }

    public void purchase(String packageName, InputResultPurchase inputResultPurchase) {

    }

    public RunSpecific.Platform getPlatform() {
        return platform;
    }

    public void shareImage(FileHandle fileImage) {
    }

    public void fbRequest(String query, JAFbRequestHandler requestHandler) {
    }

    public void fbPublish(String name, String caption, String description, String link, String picture, JAFbRequestHandler requestHandler) {
    }

    public void showBackgroundMessage(String message) {
    }

    /**
     * No dialog is shown here, so a non-null runnable runs on the calling thread before this
     * returns; a null one is skipped.
     */
    public void showMessageDialog(String title, String message, Runnable runnable) {
        if (null != runnable)
            runnable.run();
    }

    public void showDialogYesNo(String title, String message, String yesText, String noText, Runnable yesRunable) {
    }

    public void analytic(String key, HashMap<String, String> params) {

    }

    public void onExit() {
    }

    public void createShortcut() {
    }

    public void openBrow(String link) {
    }

    public void wallPaper(byte[] bytes, String nameWallpaper) {
    }

    public void showPopup() {

    }

    public void showBanner(C.ADS banner) {

    }

    public void showMoreApp() {

    }

    public void showFullScreen(C.ADS full, boolean force) {

    }

    public void showPopExit() {

    }

    public void hidePopup() {

    }

    public void hideAds() {

    }

    public void runUiUpdate(Runnable runnable) {

    }

    public void showLeaderBoard() {

    }

    public void postScore(int value) {

    }

    public void singined() {
    }

    /**
     * Returns false on every call, so callers of this class always see no connection.
     */
    public boolean hasConnnected() {
        return false;
    }

    /**
     * Callback for purchase, handed the transaction id as a string.
     */
    public interface InputResultPurchase {
        void purchase(String idtransaction);
    }
}
