/*
 * Stand-in for the QQ forum SDK's client QQForum_2, which no registry serves and whose servers
 * can't be reached. The forum and score pages are plain Forms with a 返回 command. The players
 * come from a local text file, its path in the system property qqforum.top, one "name score" a
 * line.
 */
package QQForum;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class QQForum_2 implements CommandListener {
    private final Display display;
    private final Canvas canvas;
    private volatile boolean inForum;
    private String[] payInfo;

    public static void setAgent(int gameId, int type, String agent) {
    }

    public QQForum_2(MIDlet midlet, Display display, Canvas canvas, int leftSoft, int rightSoft, int width, int height) {
        this.display = display;
        this.canvas = canvas;
    }

    public void initForum() {
        Form page = new Form("论坛");
        page.append("欢迎来到游戏论坛。");
        show(page);
    }

    public void viewScore(int gameId, int type) {
        Form page = new Form("积分");
        try {
            for (String[] player : readPlayers()) {
                page.append(player[1] + "  " + player[0] + "\n");
            }
        } catch (Exception e) {
            page.append("无法读取积分");
        }
        show(page);
    }

    public boolean isInForumBBS() {
        return this.inForum;
    }

    /**
     * Reads the players in a thread of its own, as a reply from the server would come; the reply
     * holds score|name|rank|gameId| for each player, highest score first.
     */
    public void initTop(final int gameId, int type, final InfoListener listener) {
        new Thread() {
            public void run() {
                try {
                    StringBuilder reply = new StringBuilder();
                    List<String[]> players = readPlayers();
                    for (int i = 0; i < players.size(); ++i) {
                        String[] player = players.get(i);
                        reply.append(player[1]).append('|').append(player[0]).append('|').append(i + 1).append('|').append(gameId).append('|');
                    }
                    payInfo = new String[]{"0", reply.toString()};
                } catch (Exception e) {
                    listener.notifyInfo(false);
                    return;
                }
                listener.notifyInfo(true);
            }
        }.start();
    }

    public String[] getPayInfo() {
        return this.payInfo;
    }

    public void commandAction(Command command, Displayable page) {
        this.display.setCurrent(this.canvas);
        this.inForum = false;
    }

    private void show(Form page) {
        page.addCommand(new Command("返回", Command.BACK, 1));
        page.setCommandListener(this);
        this.inForum = true;
        this.display.setCurrent(page);
    }

    /** Each player as {name, score}, sorted by score, highest first. */
    private static List<String[]> readPlayers() throws Exception {
        List<String[]> players = new ArrayList<String[]>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("qqforum.top")), "UTF-8"));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                int space = line.lastIndexOf(' ');
                if (space > 0) {
                    players.add(new String[]{line.substring(0, space).trim(), line.substring(space + 1)});
                }
            }
        } finally {
            reader.close();
        }
        // no lambda: MicroEmulator's class loader reads no invokedynamic
        Collections.sort(players, new Comparator<String[]>() {
            public int compare(String[] a, String[] b) {
                return Integer.parseInt(b[1]) - Integer.parseInt(a[1]);
            }
        });
        return players;
    }
}
