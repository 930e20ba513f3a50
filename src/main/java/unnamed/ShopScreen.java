/*
 * A menu-driven state machine for a 240×320 game screen that covers the main menu, an SMS shop,
 * mode selection, rules and help sub screens, the sound screen, a news page, the forum and a score
 * ranking. The byte state selects the branch taken in update, paint and handleKey, and setState is
 * the only place it changes. A purchase starts when a key sets billingPending; the next update
 * reads a billing code property, sends an SMS through GameUtil and sets purchaseResult and
 * resultShown; the next key press grants goods to GameState counters and saves them. dialogLines,
 * introText, scrollOffset, overlayVisible and needsTextLayout are static, so every instance shares
 * them. init must run before painting, because it loads the images, fills cursorOrder and enters
 * the main menu (state 20).
 */
package unnamed;

import Engine.Midlet;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * canvas and mapKey are not declared here, so they come from BaseScreen; canvas is used to switch
 * screens, toggle the loading indicator and forward a key release.
 */
public final class ShopScreen extends BaseScreen {
	/**
	 * Rule texts: index 0 is shown for menu entry 1 (battle), and indices 1 and 2 are shown for
	 * the two choices on the mode screen.
	 */
	private static final String[] ruleTexts;//竞赛模式文本
	private boolean forumOpen;
	/**
	 * Written just before resultShown is set; handleShopKey and update read it to decide whether
	 * goods or flags are granted.
	 */
	private int purchaseResult;//购买结果 0失败 1成功
	private SubScreen subScreen;
	/**
	 * 0 shop, 1 battle, 2 mode select, 3 an unnamed game start, 4 sound, 5 rules, 6 help, 7 news,
	 * 8 forum, 9 ranking, 20 main menu.
	 */
	private byte state;
	private Image goodsImage;//商城物品
	private static String[] dialogLines;
	private Image dialogImage;
	private int textOffset;
	private Image titleImage, bombImage;
	/**
	 * Counts 0 to 5 on each main-menu update; paint divides it by 3 to pick one of two bomb
	 * frames.
	 */
	private byte bombFrame;
	private Image bgImage;
	/**
	 * Maps each menu row to the state it opens. Row 0 is the PK entry drawn with pkImage, and the
	 * cursor skips that row once the game is activated or the tutorial is over.
	 */
	private byte[] cursorOrder;//光标序列
	private byte cursorIndex;//光标指向位置
	/**
	 * While set, paint draws the rules dialog over the whole screen, and states 1 and 3 hold in
	 * update until the left soft key clears it.
	 */
	private static boolean overlayVisible;
	/**
	 * Set when the battle entry is chosen, so that the next update wraps the rule text and renders
	 * dialogImage before the overlay needs it.
	 */
	private static boolean needsTextLayout;
	private Image pkImage;
	private Image pointerImage;//指针图片
	
	public void init() {
		GameDisplay.loadImage("/sms.png");
		GameDisplay.loadImage("/sms4.png");
		bgImage = GameDisplay.loadImage("/main_bg.png");
		titleImage = GameDisplay.loadImage("/title.png");
		bombImage = GameDisplay.loadImage("/mbomb.png");
		pkImage = GameDisplay.loadImage("/PK.png");
		pointerImage = GameDisplay.loadImage("/pointer.png");
		goodsImage = GameDisplay.loadImage("/goods.png");
		bombFrame = 0;
		// The values are 1, 2, 9, 0, 4, 5, 6, 8, 7, so no row opens state 3.
		cursorOrder = new byte[9];
		cursorOrder[0] = 1;
		cursorOrder[1] = 2;
		cursorOrder[2] = 9;
		cursorOrder[3] = 0;
		cursorOrder[4] = 4;
		cursorOrder[5] = 5;
		cursorOrder[6] = 6;
		cursorOrder[7] = 8;
		cursorOrder[8] = 7;
		cursorIndex = 0;
		overlayVisible = false;
		needsTextLayout = false;
		forumOpen = false;
		// A new instance starts with state 0, so the shop teardown branch of setState runs here
		// first and clears introText.
		setState((byte)20);
	}

	/**
	 * state is left unchanged, so the setState call in the next init tears down whatever state was
	 * current here.
	 */
	public void release() {
		dialogLines = null;
		dialogImage = null;
		bgImage = titleImage = bombImage = pkImage = pointerImage = goodsImage = null;
		cursorOrder = null;
		subScreen = null;
		GameState.clearPages();
		forumOpen = false;
	}

	public void update() {
		// This runs before the state switch so the overlay text is ready whatever the state is.
		if (needsTextLayout) {
			needsTextLayout = false;
			// needsTextLayout is only set when the chosen entry maps to state 1, so the index is 1
			// - 1 = 0.
			dialogLines = TextUtil.wrapText(ruleTexts[cursorOrder[cursorIndex] - 1], 222);
			// The width assumes 18 px per character plus 20 px of padding, and the height is 18 px
			// per line plus 16. Example: 3 lines with a first line of 12 characters give 236×70.
			dialogImage = SpriteDrawer.createImage(dialogLines[0].length() * 18 + 20, dialogLines.length * 18 + 16);
			layoutText(dialogImage, dialogLines);
		}
		switch (state) {
		default:
			break;

		case 0: // 商城
		 	updateBilling();
			break;

		case 1: // 火拼模式
			// The battle start waits for the rules overlay to be dismissed. While soundOn is
			// false, each start raises stage and saves it, and stage ≥ 1 makes the main menu show
			// the purchase prompt for good 7.
			if (!overlayVisible) {
				if (!GameState.soundOn) {
					GameState.stage++;
					RecordStorage.syncActivation(true);
				}
				canvas.setScreen(canvas.gameScreen);
			}
			break;

		case 2: // 模式选择
			
			// A purchase prompt for good 6 is active here, and the billing work is shared with the
			// shop through updateBilling.
			if (challengeMode) {
				if (effectActive) {
				 	updateBilling();
					if (resultShown) {
						// A success sets activationFlag and saves it; setState(2) checks that
						// flag, so the prompt stops appearing.
						if (purchaseResult == 1) {
							GameState.activationFlag = true;
							RecordStorage.syncActivation(true);
						}
						effectPanel.clearLines();
						effectPanel = null;
						effectActive = false;
					}
					// Returning here skips the mode-text refresh below while the prompt is up.
					return;
				}
			} else if (modeChanged) {
				// Triggered by entering the state or pressing up or down; modeIndex 0 or 1 selects
				// ruleTexts[1] or ruleTexts[2].
				modeChanged = false;
				dialogLines = TextUtil.wrapText(ruleTexts[1 + modeIndex], 222);
				dialogImage = SpriteDrawer.createImage(dialogLines[0].length() * 18 + 20, dialogLines.length * 18 + 16);
				layoutText(dialogImage, dialogLines);
			}
			break;

		case 3:
			if (!overlayVisible) {
				if (!GameState.soundOn) {
					GameState.stage++;
					RecordStorage.syncActivation(true);
				}
				canvas.setScreen(canvas.gameScreen);
			}
			break;

		case 4: // 声音
			break;

		case 5: // 规则
			// The rules and help sub screens set done when they finish, and this returns to the
			// main menu.
			if (subScreen.done)
				setState((byte)20);
			break;

		case 6: // 帮助
			if (subScreen.done)
				setState((byte)20);
			break;

		case 9: // 总排行榜
			// The ranking runs in three phases. First, initTop is requested and a timer starts.
			// Then the code waits for payInfo or a 15 s timeout and shows the board. If the left
			// key then sets rankingRequested, viewScore opens the forum and the code polls until
			// the forum closes.
			if (!rankingVisible) 
			{
				if (rankingRequested) 
				{
					if (forumOpen) 
					{
						// When the forum view ends, every ranking flag is reset and control
						// returns to the main menu.
						if (!GameUtil.forum.isInForumBBS()) 
						{
							forumOpen = false;
							rankingRequested = false;
							System.gc();
							canvas.setLoading(false);
							rankingVisible = false;
							setState((byte)20);
						}
						return;
					}
					GameState.initForum();
					try 
					{
						// The game id comes from the application property SMSGameID2. If the
						// property is missing or is not a number, the exception is swallowed and
						// forumOpen stays false, so the next update tries again.
						int smsGameId = Integer.parseInt(Midlet.getProperty("SMSGameID2"));
						GameUtil.forum.viewScore(smsGameId, 11);
						canvas.setLoading(true);
						forumOpen = true;
					} catch (Exception ex) {}
					return;
				}
				if (forumOpen) 
				{	
					if (GameState.payInfo != null) 
					{
						rankingVisible = true;
						forumOpen = false;
						dialogLines = null;
						// The reply text is split into a flat list that paintRanking reads as
						// score and name pairs.
						dialogLines = TextUtil.splitOptions(GameState.payInfo[1]);
						GameUtil.forum = null;
						System.gc();
						return;
					}
					// This is the elapsed time in whole seconds. Example: 15 200 ms after
					// startTime, 15 200 / 1000 = 15 ≥ 15, so the board is shown with dialogLines
					// null, which paints the reconnect message.
					if ((System.currentTimeMillis() - GameState.startTime) / 1000L >= 15L) {
						rankingVisible = true;
						forumOpen = false;
						dialogLines = null;
						GameUtil.forum = null;
						System.gc();
					}
					return;
				}
				if (!rankingVisible) 
				{
					GameState.initForum();
					try {
						int smsGameId = Integer.parseInt(Midlet.getProperty("SMSGameID2"));
						GameUtil.forum.initTop(smsGameId, 11, GameState.instance);
						GameState.startTime = System.currentTimeMillis();
						GameState.payInfo = null;
						forumOpen =  true;
					} catch(Exception ex) {}
				}
			}
			break;

		case 7: // 新闻广告页
			break;

		case 8: // 论坛page
			// The first update opens the forum and turns on loading; later updates only poll until
			// the forum closes and then return to the menu.
			if (forumOpen) {
				if (!GameUtil.forum.isInForumBBS()) {
					forumOpen = false;
					System.gc();
					canvas.setLoading(false);
					setState((byte)20);
				}
				return;
			}
			GameState.initForum();
			GameUtil.forum.initForum();
			canvas.setLoading(true);
			forumOpen = true;
			break;

		case 20: // 主菜单
			if (challengeMode) {
				if (effectActive) {
					// This is the billing step for good 7. If smsTypeCode is already 2 or more, it
					// succeeds without sending. Otherwise up to two SMS are sent, and each
					// successful send raises smsTypeCode and saves it. Example: smsTypeCode 0 and
					// both sends succeed gives 0 → 1 → 2, so purchaseResult becomes 1.
					if (billingPending) {
						billingPending = false;
						dialogLines = null;
						String code = Midlet.getProperty("SMS-Billing-Code" + selectedGood);
						// With no billing code for this good, the purchase is reported as failed
						// at once.
						if (code== null) {
							purchaseResult = 0;
							resultShown = true;
							return;
						}
						GameUtil.decodeString(code);
						if (GameState.smsTypeCode >= 2) {
							purchaseResult = 1;
						} else if (GameUtil.sendSms(GameUtil.decodedSuffix,
							GameUtil.decodedPrefix)) {
							GameState.smsTypeCode++;
							RecordStorage.syncActivation(true);
							if (GameState.smsTypeCode >= 2) {
								purchaseResult = 1;
							} else if (GameUtil.sendSms(GameUtil.decodedSuffix,
								GameUtil.decodedPrefix)) {
								purchaseResult = 1;
								GameState.smsTypeCode++;
								RecordStorage.syncActivation(true);
							}
						} else
							purchaseResult = 0;
						resultShown = true;
						return;
					}
					// payInfo[0] is a status: 0 means success, any other number means failure, and
					// no payInfo (-1) means keep waiting. payInfo[1], when not empty, replaces the
					// default result text.
					if (loading) {
						int result = -1;
						if (GameState.payInfo != null)
							result = Integer.parseInt(GameState.payInfo[0]);
						switch (result) {
						case 0: // '\0'
							purchaseResult = 1;
							if (GameState.payInfo[1] != null
								&& GameState.payInfo[1].length() > 0)
								dialogLines = TextUtil.wrapText(GameState.payInfo[1], 222);
							break;

						case -1: 
							break;

						default:
							purchaseResult = 0;
							if (GameState.payInfo[1] != null
								&& GameState.payInfo[1].length() > 0)
								dialogLines = TextUtil.wrapText(GameState.payInfo[1], 222);
							break;
						}
						if (result != -1) {
							loading = false;
							canvas.setLoading(false);
							resultShown = true;
							canvas.keyReleased(8);
							return;
						}
						// If no status has arrived and the display is back on this canvas, the
						// attempt is treated as failed.
						if (Display.getDisplay(Midlet.midlet).getCurrent() == canvas) {
							purchaseResult = 0;
							loading = false;
							canvas.setLoading(false);
							dialogLines = null;
							resultShown = true;
						}
						return;
					}
					if (resultShown) {
						// A success sets soundOn, and setState(20) checks that flag, so the good 7
						// prompt is not offered again.
						if (purchaseResult == 1) {
							GameState.soundOn = true;
							RecordStorage.syncActivation(true);
						}
						effectPanel.clearLines();
						effectPanel = null;
						effectActive = false;
					}
					return;
				}
			} else {
				// This wraps the frame counter so it stays within 0 to 5.
				bombFrame++;
				bombFrame = bombFrame < 6 ? bombFrame : 0;
			}
			break;
		}
	}

	public void paint(Graphics graphics) {
		// The overlay is painted before the state switch; states 1 and 3 draw nothing more, so the
		// dialog is all that shows while they wait.
		if (overlayVisible) {
			graphics.setColor(0);
			graphics.fillRect(0, 0, 240, 320);
			GameState.drawTiledBackground(graphics, 0, 0, 240, 320);
			// The text image is centred with a halving shift: an image 236 wide sits at x (240 -
			// 236) >> 1 = 2.
			graphics.drawImage(dialogImage, (240 - dialogImage.getWidth()) >> 1,
				(320 - dialogImage.getHeight()) >> 1, 20);
			GameState.drawMenuBar(graphics, 0, 100);
		}
		switch (state) {
		default:
			break;

		case 0: // 商城
			paintShop(graphics);
			break;

		case 1: // 火拼模式
			break;

		case 2: // 模式选择
			paintModes(graphics);
			break;

		case 3:
			break;

		case 4: // 声音
			graphics.setColor(0);
			graphics.fillRect(0, 0, 240, 320);

			GameState.drawVolumeScreen(graphics);
			graphics.setColor(0xffffff);
			break;

		case 5: // 规则
			subScreen.paint(graphics);
			break;

		case 6:// 帮助
			subScreen.paint(graphics);
			break;

		case 7: // 新闻广告页
		 	graphics.setClip(0, 0, 240, 320);
			if (newsImage != null) {
				graphics.setColor(0);
				graphics.fillRect(0, 0, 240, 320);
				// The image is centred in the area above the news panel: (320 - (320 - panelY) -
				// h) / 2 = (panelY - h) / 2. With panelY 232 and a 100 px image, y = 66.
				graphics.drawImage(newsImage, (240 - newsImage.getWidth()) / 2, 
					(320 - (320 - panelY) - newsImage.getHeight()) / 2, 20);
			} else {
				graphics.setColor(0xff0000);
				// Without an image, a red box outlined in white marks the panel area instead.
				graphics.fillRect(0, panelY - 2, 239, panelHeight + 2);
				graphics.setColor(0xffffff);
				graphics.drawRect(0, panelY - 2, 239, panelHeight + 2);
			}
			try {
				newsPanel.paint(graphics);
				graphics.setClip(0, 0, 240, 320);
				// The soft key boxes sit in the bottom 23 px; the left download label appears only
				// when the entry has a URL.
				if (leftButtonLabel != null) {
					graphics.setColor(0xffffff);
					graphics.drawRect(0, 297, 40, 23);
				}
				graphics.drawRect(200, 297, 40, 23);
				graphics.setColor(0xffffff);
				if (leftButtonLabel != null)
					graphics.drawString(leftButtonLabel, 2, 299, 20);
				String exitText = "\u9000\u51fa";
				graphics.drawString(exitText, 202, 299, 20);
			} catch (Exception ex) {}
			break;

		case 8: // 论坛page
		 	graphics.setClip(0, 0, 240, 320);
			graphics.setColor(0);
			graphics.fillRect(0, 0, 240, 320);
			String connectText = "\u8054\u7f51\u4e2d..";
			int textWidth = GameUtil.measureWidth(connectText);
			// The connecting text is centred by its measured width, and the panel behind it is 4
			// px wider on the left.
			int textX = (240 - textWidth) / 2;
			GameUtil.drawPanel(graphics, textX - 4, 147, textWidth + 4, 26,
				0xff000000 | GameUtil.colors[1]);
			graphics.setColor(0);
			graphics.drawString(connectText, textX, 151, 20);
			break;

		case 9: // 总排行榜
			paintRanking(graphics);
			break;

		case 20: // 主菜单
			if (challengeMode) 
			{
				// The good 7 prompt screen shows, in order of priority, the limit message, the
				// result (activation success or failure, or the server text), or the connecting
				// panel.
				if (resultShown || loading) 
				{
					graphics.setColor(0);
					graphics.fillRect(0, 0, 240, 320);
					GameState.drawTiledBackground(graphics, 0, 0, 240, 320);
					if (limitReached) 
					{
						graphics.setColor(0xffffff);
						graphics.drawString("\u8fbe\u5230\u4e0a\u9650\uff0c\u4e0d\u80fd\u8d2d\u4e70",
							120, 160, 33);
					} else if (resultShown) 
					{
						graphics.setColor(0xffffff);
						if (dialogLines == null) 
						{
							String resultStr = "\u6fc0\u6d3b"
								+ (purchaseResult == 0 ? "\u5931\u8d25" : "\u6210\u529f");
							graphics.drawString(resultStr, 120, 160, 33);
						} else 
						{
							for (int i = 0; i < dialogLines.length; i++)
								graphics.drawString(dialogLines[i], 120,
									((320 - (dialogLines.length * 18)) >> 1) + i * 18, 33);
						}
						GameState.drawMenuBar(graphics, 100, 1);
					} else 
					{
						GameState.drawMenuBar(graphics, 0, 1);
						if (loading) 
						{
						 	graphics.setClip(0, 0, 240, 320);
							graphics.setColor(0);
							graphics.fillRect(0, 0, 240, 320);
							connectText = "\u8054\u7f51\u4e2d..";
							textWidth = GameUtil.measureWidth(connectText);
							textX = (240 - textWidth) / 2;
							GameUtil.drawPanel(graphics, textX - 4, 147, textWidth + 4, 26,
								0xff000000 | GameUtil.colors[1]);
							graphics.setColor(0);
							graphics.drawString(connectText, textX, 151, 20);
						}
					}
					return;
				}
				if (effectActive && effectPanel != null)
				{
					effectPanel.paintIntro(graphics);
					return;
				}
			} else 
			{
				// Anchor 3 is HCENTER | VCENTER, which centres the background on the screen.
				graphics.drawImage(bgImage, 120, 160, 3);
				// The clip is a 27×27 window, and the strip is shifted by (bombFrame / 3) * 27:
				// frames 0 to 2 show the first picture and frames 3 to 5 the second.
				graphics.setClip(114, 69, 27, 27);
				graphics.drawImage(bombImage, 114 - (bombFrame / 3) * 27, 69, 20);
				graphics.setClip(0, 0, 240, 320);
				// Rows are 16 px apart; row 2 puts the pointer at y 184.
				graphics.drawImage(pointerImage, 79, 152 + 16 * cursorIndex, 20);
				graphics.drawImage(pkImage, 120, 154, 17);
				// The title strip holds 13 equal-height rows, and row cursorOrder[j] is drawn for
				// menu row j. Example: j = 2 draws strip row 9 at y 187. Row 0 is not drawn here
				// because pkImage stands for it.
				for (int j = 1; j < 9; j++)
					GameUtil.drawAligned(graphics, titleImage, 0, (titleImage.getHeight() / 13) * cursorOrder[j],
						titleImage.getWidth(), titleImage.getHeight() / 13, 120, 155 + (j << 4), 10);
			}
			break;
		}
	}

	public void handleKey(int keyCode) {
		switch (state) {
		default:
			break;

		case 0: // 商城
			handleShopKey(keyCode);
			break;

		case 1: // 火拼模式
			switch (mapKey(keyCode)) {
			default:
				break;

			case -6: 
				// Only the left soft key dismisses the rules overlay; update then moves on to the
				// game screen.
				overlayVisible = false;
				break;
			}
			break;

		case 2: // 模式选择
			{
			int softkey = mapKey(keyCode);
			if (challengeMode) {
				// After a purchase result, any key leaves the prompt. A failure returns to the
				// main menu, while a success stays on mode selection.
				if (resultShown) {
					effectActive = true;
					challengeMode = false;
					if (purchaseResult == 0)
						setState((byte)20);
					return;
				}
				if (effectActive) {
					if (!resultShown && !loading) {
						switch (softkey) {
						default:
							break;

						case -6: // 左软键
							// Only a flag is set here; the SMS is sent on the next update.
							billingPending = true;//发送短信
							break;
							
						case -7: // 右软键
							effectPanel.clearLines();
							effectPanel = null;
							setState((byte)20);
							break;
						}
						return;
					}
					handleShopKey(keyCode);
					return;
				}
			} else {
				switch (softkey) {
				default:
					break;

				case -6: // 左软键 继续
				{
					// modeIndex 0 starts practice and 1 starts challenge. While activationFlag is
					// false, each start raises rank, and the check in setState(2) reads that rank.
					if (modeIndex == 0)
						GameState.practiceGame = true;
					else
						GameState.challengeGame = true;
					if (!GameState.activationFlag) {
						GameState.rank++;
						RecordStorage.syncActivation(true);
					}
					if (!GameState.soundOn) {
						GameState.stage++;
						RecordStorage.syncActivation(true);
					}
					canvas.setScreen(canvas.gameScreen);
				}
				break;

				case -7: // 右软键
					setState((byte)20);
					break;

				case Canvas.UP:
				case Canvas.DOWN:
				{
					// There are only two modes, so up and down both toggle between 0 and 1.
					modeIndex = modeIndex != 0 ? 0 : (byte)1;
					modeChanged = true;
				}
				break;
				}
			}
			}
			break;

		case 3:
			switch (mapKey(keyCode)) {
			default:
				break;

			case -6: // 左软键 继续
				overlayVisible = false;
			}
			break;

		case 4: // 声音
			{
			int softkey = mapKey(keyCode);
			canvas.gameState.handleKey(softkey, 200);
			switch (softkey) {
			default:
				break;

			case -6: // 左软键 返回
			case -7: // 右软键 返回
			case Canvas.FIRE: // 中央键 返回
				setState((byte)20);
				break;
			}
			}
			break;

		case 5: // 规则
			{
				int softkey = mapKey(keyCode);
				subScreen.handleKey(softkey);
			}
			break;

		case 6: // 帮助
			{
				int softkey = mapKey(keyCode);
				subScreen.handleKey(softkey);
			}
			break;

		case 7: // 新闻广告页
			{
				int softkey = mapKey(keyCode);
				switch (softkey) {
				default:
					break;

				case -6: // 左软键 下载
					// This asks the platform to open the entry's download URL; a
					// ConnectionNotFoundException is ignored.
					try {
						Midlet.midlet.platformRequest(downloadUrl);
					}
					catch (ConnectionNotFoundException e) {}
					break;

				case -7: // 右软键 退出
					Midlet.exit();
					break;
				}

				// The panel receives every key, including the soft keys handled above.
				newsPanel.handleKey(softkey);
			}
			break;

		case 8: // 论坛page
			break;

		case 9: // 总排行榜
			if (rankingVisible) {
				// This branch compares the raw keyCode, not the mapKey result that the other
				// states use.
				switch (keyCode) {
				default:
					break;

				case -6: // 左软键
				 	// Hiding the board and setting rankingRequested makes the next update open the
				 	// forum score view.
				 	rankingVisible = false;
				 	rankingRequested = true;
					break;

				case -7: // 右软键 返回
					setState((byte)20);
				 	rankingVisible = false;
					break;
				}
			}
			break;

		case 20: // 主菜单
			{
				int action = mapKey(keyCode);
				if (challengeMode) {
					// After the good 7 result, any key leaves the prompt; a failure opens the news
					// page.
					if (resultShown) {
						effectActive = true;
						challengeMode = false;
						if (purchaseResult == 0)
							setState((byte)7);
						return;
					}
					if (effectActive) {
						if (!resultShown && !loading) {
							switch (action) {
							default:
								break;

							case -6: // 左软键
								billingPending = true;
								break;

							case -7: // 右软键
								effectPanel.clearLines();
								effectPanel = null;
								setState((byte)7);
								break;
							}
							return;
						}
						handleShopKey(keyCode);
						return;
					}
				} else {
					switch (action) {
					default:
						break;

					case Canvas.UP:
					 	// The index wraps from 0 to 8. If the cursor lands on row 0 while
					 	// activated or teachOver is set, it moves one more step. Example: from row
					 	// 1 with activation it goes to 0, then -1, and wraps to 8.
					 	cursorIndex--;
						cursorIndex = cursorIndex >= 0 ? cursorIndex : (byte)8;
						if (cursorIndex == 0) 
						{
							if(GameState.activated) {
								cursorIndex--;
								cursorIndex = cursorIndex >= 0 ? cursorIndex : (byte)8;
							} else if(GameState.teachOver) {
								cursorIndex--;
								cursorIndex = cursorIndex >= 0 ? cursorIndex : (byte)8;
							}
						}
						break;

					case Canvas.DOWN:
					 	// The index wraps from 8 to 0, and row 0 is skipped under the same flags,
					 	// so the cursor lands on row 1.
					 	cursorIndex++;
						cursorIndex = cursorIndex >= 9 ? 0 : cursorIndex;
						if (cursorIndex == 0) {
							if(GameState.activated) {
								cursorIndex++;
								cursorIndex = cursorIndex >= 9 ? 0 : cursorIndex;
							} else if(GameState.teachOver) {
								cursorIndex++;
								cursorIndex = cursorIndex >= 9 ? 0 : cursorIndex;
							}
						}
						break;

					case -6: // 左软键
					case Canvas.FIRE: // 中央键
						// This opens the state mapped to the row. The battle entry also asks for
						// the rules overlay, which is laid out on the next update.
						setState(cursorOrder[cursorIndex]);
						// 火拼模式先显示规则说明
						if (cursorOrder[cursorIndex] == 1) {
							needsTextLayout = true;
							overlayVisible = true;
						}
						break;
					}
				}
			}
			break;
		}
	}

	private void setState(byte state) {
		// The first switch tears down the state being left, because this.state still holds the old
		// value. The second switch prepares the new state, and only then is the value stored.
		// Passing the current state tears it down and rebuilds it.
		switch (this.state) {
		case 9: // 总排行榜
		{
			forumOpen = false;
			rankingVisible = false;
			rankingRequested = false;
		}
		break;

		case 2: // 模式选择
			if (effectPanel != null) {
				effectPanel.clearLines();
				effectPanel = null;
			}
			break;

		case 3:
			GameState.clearPages();
			break;

		case 5: // 规则
			subScreen = null;
			break;

		case 7: // 新闻广告页
			// This frees the news data so it is reloaded and a fresh entry is picked on the next
			// visit.
			newsEntries.removeAllElements();
			newsEntries = null;
			newsPanel.text = "";
			newsPanel = null;
			downloadUrl = null;
			newsImage = null;
			leftButtonLabel = null;
			break;

		case 0: // 商城
			introText = null;
			break;

		case 20: // 主菜单
			if (effectPanel != null) {
				effectPanel.clearLines();
				effectPanel = null;
			}
			break;
		}
		System.gc();
		switch (state) {
		default:
			break;

		case 0: // 商城
			loading = false;
			resultShown = false;
			limitReached = false;
			billingPending = false;
			selectedGood = 0;//默认第一
			// The intro is the property SMS-Intro followed by the good index, then a fixed fee
			// notice, wrapped to 230 px lines.
			introText = Midlet.getProperty("SMS-Intro" + selectedGood) + "可累积购买，资费2元，需发送一条短信，2元/条（不含通信费），是否发送？";
			dialogLines = null;
			dialogLines = TextUtil.wrapText(introText, 230);
			scrollOffset = 0;
			break;

		case 1: // 火拼模式
			// These flags prepare GameState for a fresh game before the game screen takes over.
			GameState.resetPending = true;
			GameState.refreshPending = true;
			GameState.startSmsGame();
			GameState.battleGame = true;
			break;

		case 2: // 模式选择
			GameState.resetPending = true;
			GameState.refreshPending = true;
			GameState.startSmsGame();
			modeChanged = true;
			modeIndex = 0;
			// rank grows by one per start from the mode screen until activationFlag is set, so
			// the purchase intro for good 6 appears once rank reaches 3.
			if (!GameState.activationFlag && GameState.rank >= 3) {
				challengeMode = true;
				effectActive = true;
				IntroScreen.sendMode = true;
				if (effectActive)
					effectPanel = new IntroScreen(6, true);
				resultShown = false;
				limitReached = false;
				billingPending = false;
				// This makes the billing code property suffix 6 for this prompt.
				selectedGood = 6;//默认第6
				break;
			}
			challengeMode = false;
			break;

		case 3:
			GameState.resetPending = true;
			GameState.refreshPending = true;
			GameState.startSmsGame();
			GameState.challengeGame = true;
			break;

		case 5: // 规则
			subScreen = new SubScreen(canvas, true);
			break;

		case 6: // 帮助
			subScreen = new SubScreen(canvas, false);
			break;

		case 7: // 新闻广告页
			try 
			{
				// The /news resource holds a count byte followed by three UTF strings per entry:
				// the text, the download URL and the image path. Any read failure ends the
				// application.
				DataInputStream dataStream = new DataInputStream(getClass()
					.getResourceAsStream("/news"));
				byte newsCount = dataStream.readByte();
				newsEntries = new Vector<String>();
				for (int i = 0; i < newsCount; i++) {
					newsEntries.addElement(dataStream.readUTF());
					newsEntries.addElement(dataStream.readUTF());
					newsEntries.addElement(dataStream.readUTF());
				}
				dataStream.close();
			} catch (Exception ex) {
				newsEntries = null;
				Midlet.exit();
				break;
			}
			int bgColor = 0xffffff;
			newsPanel = new NewsPanel();
			panelWidth = 238;
			panelHeight = 58;
			panelX = 2;
			// This is 320 - 58 - 2 - 18 - 10 = 232, which keeps the panel above the soft key row.
			panelY = 320 - panelHeight - 2 - 18 - 10;
			// The bounds run from 0 to entries - 1; with 4 entries the Vector holds 12 strings,
			// giving 0 to 3.
			int newsIndex = RandomUtil.randomInt(0, newsEntries.size() / 3 - 1);
			try {
				String imgPath = (String)newsEntries.elementAt(newsIndex * 3 + 2);
				// An empty image path leaves newsImage null, so paint draws the red box instead.
				if (imgPath.length() > 0) 
				{
					newsImage = Image.createImage("/" + imgPath);
					bgColor = 0xffffff;
				} else 
				{
					newsImage = null;
					bgColor = 0xffffff;
				}
			} catch (Exception ex) {}
			downloadUrl = (String)newsEntries.elementAt(newsIndex * 3 + 1);
			// The download label is kept only for a non-empty URL.
			if (downloadUrl != null)
				leftButtonLabel = "\u4E0B\u8F7D";
			else
				leftButtonLabel = null;
			if (downloadUrl.length() <= 0)
				leftButtonLabel = null;
			String newsText = (String)newsEntries.elementAt(newsIndex * 3);
			newsPanel.setContent(newsText, panelX, panelY, panelWidth,
				panelHeight, 1, bgColor, 20, true);
			break;

		case 9: // 总排行榜
			forumOpen = false;
			rankingVisible = false;
			rankingRequested = false;
			break;

		case 20: // 主菜单
			bombFrame = 0;
			// The good 7 purchase prompt is offered only when soundOn is false and at least one
			// battle has started.
			if (GameState.soundOn || GameState.stage < 1)
				challengeMode = false;
			else {
				challengeMode = true;
				effectActive = true;
				IntroScreen.sendMode = true;
				if (effectActive)
					effectPanel = new IntroScreen(7, true);
				resultShown = false;
				limitReached = false;
				billingPending = false;
				selectedGood = 7;
			}
			break;
		}
		this.state = state;
	}

	private void paintModes(Graphics graphics) {
		// During the good 6 prompt, the shop result or connecting screens are reused, or else the
		// intro panel is drawn.
		if (challengeMode) {
			if (resultShown || loading)
				paintShop(graphics);
			else if (effectActive && effectPanel != null)
				effectPanel.paintIntro(graphics);
			return;
		}
		GameState.drawTiledBackground(graphics, 0, 0, 240, 320);
		graphics.drawImage(dialogImage, (240 - dialogImage.getWidth()) >> 1, 10,
			20);
		GameState.drawMenuBar(graphics, 0, 1);
		SpriteDrawer.drawBox(62, 186, 116, 72, graphics);
		graphics.setColor(3971533);
		// The highlight moves 22 px per choice: modeIndex 0 puts it at y 210 and modeIndex 1 at y
		// 232, behind the names drawn below the header at 190.
		graphics.fillRect(66, 190 + 22 * (modeIndex + 1) - 2, 108,
			22);
		graphics.setColor(0xffffff);
		graphics.drawString("\u9009\u62e9", 102, 190, 20);
		for (byte i = 0; i < 2; i++)
			graphics.drawString(modeNames[i], 84,
				190 + 22 * (i + 1), 20);
	}

	private void updateBilling() {
		if (introText != null) {
			// The offset grows by 4 per update and wraps once it passes 240 + 18 × length.
			// Example: a 40-character intro wraps after 960.
			scrollOffset += 4;
			if (scrollOffset > 240 + (18 * introText.length()))
				scrollOffset = 0;
		}
		if (billingPending) 
		{
			billingPending = false;
			dialogLines = null;
			// The shop sends one SMS, and that send alone decides the result; the billing code
			// property is chosen by selectedGood.
			String code = Midlet
				.getProperty((new StringBuffer()).append("SMS-Billing-Code")
					.append(selectedGood).toString());
			if (code == null) 
			{
				purchaseResult = 0;
				resultShown = true;
				return;
			}
			GameUtil.decodeString(code);
			if (GameUtil.sendSms(GameUtil.decodedSuffix,
				GameUtil.decodedPrefix))
				purchaseResult = 1;
			else 
				purchaseResult = 0;
			resultShown = true;
		} else 
		{
			// The pending reply is handled as in the main-menu prompt: a status in payInfo[0] ends
			// the wait, or the return of this canvas to the display counts as failure.
			if (loading) 
			{
				int result = -1;
				if (GameState.payInfo != null)
				{
					result = Integer.parseInt(GameState.payInfo[0]);//解析
				}
				switch (result) 
				{
				case 0: // '\0'
					purchaseResult = 1;
					if (GameState.payInfo[1] != null
						&& GameState.payInfo[1].length() > 0)
						dialogLines = TextUtil.wrapText(GameState.payInfo[1], 222);
					break;

				case -1: 
					break;

				default:
					purchaseResult = 0;
					if (GameState.payInfo[1] != null
						&& GameState.payInfo[1].length() > 0)
						dialogLines = TextUtil.wrapText(GameState.payInfo[1], 222);
					break;
				}
				if (result != -1) 
				{
					loading = false;
					canvas.setLoading(false);
					resultShown = true;
					canvas.keyReleased(8);
					return;
				}
				if (Display.getDisplay(Midlet.midlet).getCurrent() == canvas) 
				{
					purchaseResult = 0;
					loading = false;
					canvas.setLoading(false);
					dialogLines = null;
					resultShown = true;
				}
			}
		}
	}

	private void paintShop(Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, 240, 320);
		GameState.drawTiledBackground(graphics, 0, 0, 240, 320);
		// Screens are painted in priority order: limit message, purchase result, connecting panel,
		// then the goods list.
		if (limitReached) {
			graphics.setColor(0xffffff);
			graphics.drawString("\u8fbe\u5230\u4e0a\u9650\uff0c\u4e0d\u80fd\u8d2d\u4e70", 120,
				160, 33);
			return;
		}
		if (resultShown) 
		{
			graphics.setColor(0xffffff);
			if (dialogLines == null) 
			{
				String resultStr = "\u8d2d\u4e70"
					+ (purchaseResult == 0 ? "\u5931\u8d25" : "\u6210\u529f");
				graphics.drawString(resultStr, 120, 160, 33);
			} else 
			{
				for (int i = 0; i < dialogLines.length; i++)
					graphics.drawString(dialogLines[i], 120,
						((320 - (dialogLines.length * 18)) >> 1) + i * 18, 33);
			}
			GameState.drawMenuBar(graphics, 100, 1);
			return;
		}
		GameState.drawMenuBar(graphics, 0, 1);
		if (loading) 
		{
		 	graphics.setClip(0, 0, 240, 320);
			graphics.setColor(0);
			graphics.fillRect(0, 0, 240, 320);
			String connectText = "\u8054\u7f51\u4e2d..";
			int textWidth = GameUtil.measureWidth(connectText);
			int textX = (240 - textWidth) / 2;
			GameUtil.drawPanel(graphics, textX - 4, 147, textWidth + 4, 26,
				0xff000000 | GameUtil.colors[1]);
			graphics.setColor(0);
			graphics.drawString(connectText, textX, 151, 20);
			return;
		}
		int startY = 0;
		SpriteDrawer.drawBox(41, -4, 150, 128, graphics);
		graphics.setColor(3971533);
		// The highlight y is 24 × (selectedGood + 1) - 2; good 0 is at 22 and good 3 at 94.
		graphics.fillRect(45, startY + 24 * (selectedGood + 1) - 2,
			142, 22);
		graphics.setColor(0xffffff);
		graphics.drawString("\u5546\u57ce", 120, startY, 17);
		for (byte i = 0; i < 4; i++) {
			graphics.drawString(goodsNames[i], 87,
				startY + 24 * (i + 1), 20);
			// Icons are 24 px columns in one strip. The clip keeps a 24×24 window, and shifting
			// the image left by i × 24 shows icon i.
			graphics.setClip(54, (startY + 24 * (i + 1)) - 3, 24, 24);
			graphics.drawImage(goodsImage, 54 - i * 24,
				(startY + 24 * (i + 1)) - 3, 20);
			graphics.setClip(0, 0, 240, 320);
		}

		// Counts are shown only for goods 1 to 3, on rows 48, 72 and 96; good 0 is a bundle of all
		// three.
		graphics.drawString("\u00d7", 132, startY + 48, 20);
		graphics.drawString(Integer.toString(GameState.smsCount), 150,
			startY + 48, 20);
		graphics.drawString("\u00d7", 132, startY + 24 * 3, 20);
		graphics.drawString(Integer.toString(GameState.bulldozerCount), 150,
			startY + 24 * 3, 20);
		graphics.drawString("\u00d7", 132, startY + 24 * 4, 20);
		graphics.drawString(Integer.toString(GameState.bulldozerTotal), 150,
			startY + 24 * 4, 20);
		// The intro box is anchored to end at y 288. Example: 3 lines give introY = 288 - 54 - 8 =
		// 226, and a box from 222 that is 66 px high.
		int introY = 288 - dialogLines.length * 18 - 8;
		SpriteDrawer.drawBox(0, introY - 4, 240, dialogLines.length
			* 18 + 12, graphics);
		graphics.setColor(0xffffff);
		for (byte i = 0; i < dialogLines.length; i++)
			graphics.drawString(dialogLines[i], 120, introY + 18 * i, 17);
	}

	private void handleShopKey(int keyCode) 
	{
		// Keys are ignored while a reply is pending.
		if (loading) 
			return;
		int softkey = mapKey(keyCode);
		if (resultShown) 
		{
			// Any key acknowledges a result. On success the goods are granted and saved, and then
			// the intro for the selected good is shown again.
			resultShown = false;
			if (purchaseResult == 1)
			{
				switch (selectedGood) 
				{
				default:
					break;

				case 0:
					// The bundle adds 5 to each of the three counters; every other good adds 10 to
					// one counter.
					GameState.smsCount += 5;
					GameState.bulldozerCount += 5;
					GameState.bulldozerTotal += 5;
					break;

				case 1:
					GameState.smsCount += 10;
					break;

				case 2: 
					GameState.bulldozerCount += 10;
					break;

				case 3:
					GameState.bulldozerTotal += 10;
					break;
				}
				RecordStorage.syncActivation(true);
				GameUtil.forum = null;
				System.gc();
			}
			dialogLines = null;
			dialogLines = TextUtil.wrapText(introText, 230);
			return;
		}
		if (limitReached) 
		{
			limitReached = false;
			return;
		}
		switch (softkey) 
		{
		default:
			break;

		case -7: // 右软键 返回
			setState((byte)20);
			break;

		case -6: // 左软键 确定
		{
			switch (selectedGood) 
			{
			default:
				break;

			case 0: // 5个都加
				// The cap of 999 is checked before billing. If it would be exceeded, the limit
				// message is shown instead, and the next key clears it.
				if (GameState.smsCount + 5 > 999
					|| GameState.bulldozerCount + 5 > 999
					|| GameState.bulldozerTotal + 5 > 999)
					limitReached = true;
				break;

			case 1:
				if (GameState.smsCount + 10 > 999)
					limitReached = true;
				break;

			case 2:
				if (GameState.bulldozerCount + 10 > 999)
					limitReached = true;
				break;

			case 3: // '\003'
				if (GameState.bulldozerTotal + 10 > 999)
					limitReached = true;
				break;
			}
			if (!limitReached) 
			{
				// The SMS is sent on the next update, in updateBilling.
				billingPending = true;
				return;
			}
		}
			break;

		case Canvas.UP:
		 	// Goods cycle from 0 to 3 in both directions, and each move reloads and rewraps that
		 	// good's intro.
		 	selectedGood--;
		 	if(selectedGood<0)
		 		selectedGood = 3;
			introText = Midlet.getProperty("SMS-Intro" + selectedGood) + "可累积购买，资费2元，需发送一条短信，2元/条（不含通信费），是否发送？";
			dialogLines = null;
			dialogLines = TextUtil.wrapText(introText, 230);
			scrollOffset = 0;
			break;

		case Canvas.DOWN:
			selectedGood++;
			if(selectedGood>3)
				selectedGood = 0;
			introText = Midlet.getProperty("SMS-Intro" + selectedGood) + "可累积购买，资费2元，需发送一条短信，2元/条（不含通信费），是否发送？";
			dialogLines = null;
			dialogLines = TextUtil.wrapText(introText, 230);
			scrollOffset = 0;
			break;
		}
	}

	/**
	 * Draws the lines into the offscreen image at a horizontal offset that centres the first line,
	 * assuming 18 pixels per character. textOffset holds that offset.
	 */
	private void layoutText(Image textImage, String[] lines) {
		Graphics g = textImage.getGraphics();
		g.setFont(GameDisplay.font);
		textOffset = TextUtil.centerOffset(textImage.getWidth(), lines[0].length() * 18);
		g.setColor(0xffffff);
		// Lines sit 8 px below the top and 18 px apart, which matches the 16 px height padding
		// used when the image is created: 3 lines put the last one at 44 in a 70 px image.
		for (int i = 0; i < lines.length; i++) 
			g.drawString(lines[i], textOffset, 8 + i * 18, 20);
	}

	private void paintRanking(Graphics graphics) {
		GameState.drawTiledBackground(graphics, 0, 0, 240, 320);
		graphics.setClip(0, 0, 240, 320);
		graphics.setColor(0xffffff);
		if (rankingVisible) 
		{
			SpriteDrawer.drawBox(10, 44, 220, 230, graphics);
			graphics.setColor(0xffffff);
			graphics.drawString("\u79ef\u5206\u699c\u5355", 120, 10, 17);
			graphics.drawString("\u6392\u540d", 15, 50, 20);
			graphics.drawString("\u5206\u6570", 69, 50, 20);
			graphics.drawString("QQ\u6635\u79f0", 128, 50, 20);
			// The list needs a non-empty, even count because it holds score and name pairs;
			// otherwise the reconnect message is shown.
			if (dialogLines != null && (dialogLines.length / 2) > 0
				&& dialogLines.length % 2 == 0) 
			{
				// At most 10 pairs are shown. Example: 26 strings give 13 pairs, and 10 rows are
				// drawn.
				int itemCount = dialogLines.length / 2 > 10 ? 10 : dialogLines.length / 2;
				for (int i = 0; i < itemCount; i++) 
				{
					// The rank is right-aligned at 33, the score right-aligned at 105 (anchor 24
					// is TOP | RIGHT) and the name left-aligned at 123, with rows 18 px apart
					// starting at y 70.
					graphics.drawString(Integer.toString(i + 1), 33, 70 + i * 18, 24);
					graphics.drawString(dialogLines[i << 1], 105, 70 + i * 18, 24);
					graphics.drawString(dialogLines[(i << 1) + 1], 123, 70 + i * 18, 20);
				}
			} else 
			{
				graphics.drawString("\u8bf7\u8fd4\u56de\u91cd\u65b0\u8fde\u63a5", 120, 160, 33);
			}
			GameState.drawMenuBar(graphics, 6, 1);
			return;
		}
		graphics.drawString("\u8fde\u63a5\u4e2d...", 120, 160, 33);
	}

	/**
	 * Only the defaults are set here; images, cursorOrder and the first state come from init.
	 */
	public ShopScreen() {
		textOffset = 0;
		unusedCounter = 0;
		selectedGood = 0;
		loading = false;
		resultShown = false;
		limitReached = false;
		billingPending = false;
		forumOpen = false;
		modeNames = new String[] {
			"\u7ec3\u4e60\u6a21\u5f0f", "\u6311\u6218\u6a21\u5f0f"
		};
		effectPanel = null;
		downloadUrl = null;
		newsImage = null;
		panelWidth = 0;
		panelHeight = 0;
		panelX = 0;
		panelY = 0;
		leftButtonLabel = null;
		rankingVisible = false;
		rankingRequested = false;
	}

	/**
	 * These four names line up with selectedGood 0 to 3 and with the icon columns in goods.png.
	 */
	private static final String goodsNames[];
	private boolean loading;//加载中
	private boolean resultShown;
	private boolean limitReached;
	private boolean billingPending;//待发送计费短信
	/**
	 * This is 0 to 3 in the shop; the prompts use 6 (mode screen) and 7 (main menu), and the value
	 * is appended to the SMS-Billing-Code and SMS-Intro property names.
	 */
	private int selectedGood;
	private int unusedCounter;
	private String modeNames[];
	private byte modeIndex;
	private boolean modeChanged;
	private boolean challengeMode;
	private boolean effectActive;
	/**
	 * This panel is created for the good 6 and good 7 prompts, and its lines are cleared before it
	 * is dropped.
	 */
	private IntroScreen effectPanel;
	/**
	 * This holds flat triples of text, URL and image path read from /news, and is null outside the
	 * news state.
	 */
	private static Vector newsEntries;
	private NewsPanel newsPanel;
	private String downloadUrl;
	private Image newsImage;
	private int panelWidth;
	private int panelHeight;
	private int panelX;
	private int panelY;
	private String leftButtonLabel;
	private static String introText;
	private static int scrollOffset;
	private boolean rankingVisible;
	private boolean rankingRequested;
	
	static {
		// The three texts are indexed as described at ruleTexts: 0 for battle, and 1 and 2 for the
		// modes.
		ruleTexts = new String[] {
			"\u5f3a\u529b\u63a8\u8350\u4e0e\u5176\u4ed6\u73a9\u5bb6\u3001QQ\u597d\u53cb\u8054\u7f51\u6311\u6218\uff0c\u5feb\u8fdb\u5165\u6211\u4eec\u7684\u706b\u62fc\u6a21\u5f0f\uff0c\u770b\u8c01\u662f\u771f\u6b63\u7684\u706b\u62fc\u738b\u8005\uff01\u4fc4\u7f57\u65af\u65b9\u5757\u7684\u6807\u51c6\u73a9\u6cd5\uff0c\u5411\u6781\u9650\u51b2\u523a\u5427\uff01\u6bcf\u5c40\u7ed3\u675f\u540e\u53ef\u4e0a\u4f20\u79ef\u5206\uff0c\u8fdb\u5165\u6e38\u620f\u8bba\u575b\u5c31\u53ef\u4ee5\u67e5\u770b\u8be6\u7ec6PK\u6218\u51b5\u3002",
			"\u4fc4\u7f57\u65af\u65b9\u5757\u7684\u6807\u51c6\u73a9\u6cd5\uff0c\u5728\u5f53\u524d\u7b49\u7ea7\u63d0\u5347\u5230\u4e0b\u4e00\u7b49\u7ea7\u7684\u65f6\u5019\u6e38\u620f\u7ed3\u675f\uff0c\u4e0d\u80fd\u4e0a\u4f20\u79ef\u5206\u3002",
			"\u4ee5\u6807\u51c6\u73a9\u6cd5\u4e3a\u57fa\u7840\uff0c\u6bcf\u6b21\u6d88\u9664\u65b9\u5757\u540e\uff0c\u5728\u6700\u5e95\u90e8\u90fd\u4f1a\u518d\u589e\u52a0\u4e00\u5c42\uff0c\u52aa\u529b\u7684\u6d88\u9664\u5427\uff0c\u5411\u7740\u66f4\u9ad8\u76ee\u6807\u51b2\u523a\uff01\u6e38\u620f\u7ed3\u675f\u65f6\u79ef\u5206\u4e0d\u80fd\u4e0a\u4f20\u3002"
		};
		goodsNames = new String[] {
			"\u8d85\u503c\u5927\u793c\u5305", "\u70b8\u5f39", "\u68cd\u5b50",
			"\u6d88\u884c"
		};
		newsEntries = null;
		introText = null;
		scrollOffset = 0;
	}
	
}
