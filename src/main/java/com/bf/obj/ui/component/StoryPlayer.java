/*
 * Types each line of a dialogue array into a text box one character per tick, then waits for
 * nextStory to move on. storyStatus is 1 while typing, 2 once a line is whole, and 4 after the
 * last line. nextStory completes the line at once in state 1, and starts the next line in state 0
 * or 2. paintStory must be called every frame, since it both draws and advances the typing.
 */
package com.bf.obj.ui.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

/**
 * 对白逐字显示控件
 * 
 * @ClassName: StoryPlayer
 */
public class StoryPlayer {
	private String story_0, story_1, story_2;
	private int storyStatus, storyIndex;
	/** 0未初始化内容位未就绪,1滚动,2滚动完毕,4完成对话展示 */
	private long storyTimeo;
	private int sIndex_0, sIndex_1, sIndex_2;
	private String[] story;// 对白
	private int[] alpha = new int[] { 100, 100, 255 };
	private final int[] bounceOffsets = new int[] { 1, 2, 4, 8, 4, 2 };
	private int bounceOffset;

	public StoryPlayer(String[] story) {
		this.story = story;
		storyIndex = -1;

		sIndex_0 = 1;
		sIndex_1 = sIndex_0 - 1;
		sIndex_2 = sIndex_1 - 1;
		nextStory();
	}

	private long yTimeo;
	private int yIndex;

	public void paintStory(Canvas g, Paint p) {
		p.setColor(Color.rgb(239, 240, 243));
		switch (storyStatus) {
		case 1:
			T.TP.paintImage(g, p, Pic.imageSrcs(33), 400, 480, 2);
			if (story_0 != null && story_0.length() > 0) {
				// The three prefixes are drawn at the same spot, and the two newest characters
				// show only through story_0 and story_1 at alpha 100, so they fade in behind the
				// full-alpha story_2.
				p.setAlpha(alpha[0]);
				T.TS.paintStringX(g, p, story_0, 8, 377, 755, 93, 0, 2);
			}
			if (story_1 != null && story_1.length() > 0) {
				p.setAlpha(alpha[1]);
				T.TS.paintStringX(g, p, story_1, 8, 377, 755, 93, 0, 2);
			}
			p.setAlpha(255);
			if (story_2 != null && story_2.length() > 0)
				T.TS.paintStringX(g, p, story_2, 8, 377, 755, 93, 0, 2);
			// Example for a three-character line: the indexes go 2,1,0, then 3,2,1, 4,3,2 and
			// 5,4,3; on that fourth tick sIndex_2 reaches 3, the state becomes 2 and story_2 is
			// the whole line.
			if (T.getTimec() - storyTimeo > 50) {
				sIndex_0++;
				sIndex_1 = sIndex_0 - 1;
				sIndex_2 = sIndex_0 - 2;
				if (sIndex_2 >= story[storyIndex].length())
					setStoryStatus(2);
				int len = sIndex_0;
				if (len > story[storyIndex].length())
					len = story[storyIndex].length();
				// A length of zero or less gives null, which the checks above skip when drawing.
				story_0 = len > 0 ? story[storyIndex].substring(0, len)
						: null;
				len = sIndex_1;
				if (len > story[storyIndex].length())
					len = story[storyIndex].length();
				story_1 = len > 0 ? story[storyIndex].substring(0, len)
						: null;
				len = sIndex_2;
				if (len > story[storyIndex].length())
					len = story[storyIndex].length();
				story_2 = len > 0 ? story[storyIndex].substring(0, len)
						: null;
				storyTimeo = T.getTimec();
			}
			break;
		case 2:
		case 4:
			T.TP.paintImage(g, p, Pic.imageSrcs(33), 400, 480, 2);
			T.TS.paintStringX(g, p, story_2, 8, 377, 755, 93, 0, 2);
			// The bouncing marker for the next line shows only while a later line exists.
			if (storyIndex < story.length - 1) {
				T.TP.paintImage(g, p, Pic.imageSrcs(35), 800, 480
						+ bounceOffset, 8);
				if (T.getTimec() - yTimeo > 50) {
					yIndex++;
					if (yIndex >= bounceOffsets.length)
						yIndex = 0;
					bounceOffset = bounceOffsets[yIndex];
					yTimeo = T.getTimec();
				}
			}
			break;
		}
	}

	public void setStoryStatus(int storyStatus) {
		this.storyStatus = storyStatus;
		switch (storyStatus) {
		case 1:
			sIndex_0 = 1;
			sIndex_1 = sIndex_0 - 1;
			sIndex_2 = sIndex_1 - 1;
			break;
		}
	}

	public int getStoryStatus() {
		return storyStatus;
	}

	/** 设置下一条对白 */
	public boolean nextStory() {
		switch (storyStatus) {
		case 0:
		case 2:
			storyIndex++;
			if (storyIndex < story.length) {
				setStoryStatus(1);
				return true;
			} else
				setStoryStatus(4);
			break;
		case 1:
			// Completes the line immediately; the method still returns false because no new line
			// began.
			story_2 = story[storyIndex];
			setStoryStatus(2);
			break;
		}
		return false;
	}
}
