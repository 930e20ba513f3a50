package unnamed;

import Engine.Midlet;

import javax.microedition.lcdui.Graphics;

public final class IntroScreen {
    private String text = null;
    private String[] lines = null;
    private int pageNo = 0;
    private int textX;
    private static byte lastIndex = 0;
    public static boolean sendMode;

    public IntroScreen(int pageNo, boolean send) {
        this.pageNo = pageNo;
        System.gc();
        this.text = Midlet.getProperty("SMS-Intro" + this.pageNo);
        // On page 7, a note that one SMS was sent is appended when smsTypeCode is 1.
        if (this.pageNo == 7 && GameState.smsTypeCode == 1) {
            this.text = this.text + "已发送短信1条";
        }

        Integer.parseInt(Midlet.getProperty("SMS-Count" + this.pageNo));
        RecordStorage.loadSmsBytes();
        this.lines = TextUtil.wrapText(this.text, 216);
        // centerOffset(240, 222) rounds 222 down to 12 characters of 18 px (216 px) and returns
        // (240 - 216) / 2 = 12.
        this.textX = TextUtil.centerOffset(240, 222);
        lastIndex = 0;
    }

    public final void clearLines() {
        this.text = null;
        if (this.lines != null) {
            for(int i = 0; i < this.lines.length; ++i) {
                this.lines[i] = null;
            }
        }

    }

    public final void paintIntro(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(16777215);

        for(int i = 0; i < this.lines.length; ++i) {
            graphics.drawString(this.lines[i], this.textX, 18 + i * 18, 20);
        }

        // The left label reads "send" in sendMode and "revive in place" otherwise; the right label
        // reads "cancel".
        graphics.drawString(sendMode ? "发送" : "原地复活", 2, 318, 36);
        graphics.drawString("取消", 238, 318, 40);
    }
}
