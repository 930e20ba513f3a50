/*
 * Stand-in for the QQ forum SDK's InfoListener, which no registry serves: told when the
 * information QQForum_2 was asked for has arrived (true) or can't be had (false).
 */
package QQForum;

public interface InfoListener {
    void notifyInfo(boolean available);
}
