/*
 * Plays audio tracks described by a table whose rows give a resource path index, a MIME type index
 * and an empty flag. In normal mode the constructor builds and prefetches one MMAPI Player per
 * track up front. In single mode one shared Player is created on demand and rebuilt whenever a
 * different track is requested. play starts a track and stops the previous one, stopCurrent halts
 * it, replay restarts it when its loop flag allows, and destroy frees the players.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer
{
    // UnnamedSE资源文件名
    private String[] resourcePaths = null;

    // UnnamedSE音频列表
    // {文件在resourcePaths的索引, 所用mimetype的索引, 是否空文件}
    private int[][] trackTable = null;

    // UnnamedSE循环标识旗标
    private boolean[] loopFlags = null;

    // 播放音频的格式
    private static final String[] mimeTypes = {
        "audio/midi",
        "audio/amr",
        "audio/mmf",
        "audio/x-wav"
    };

    // 播放器列表
    private Player[] players = null;

    // 单播放器模式
    private Player singlePlayer = null;
    private boolean singleMode = false;

    // 当前正在播放的音频索引
    public int currentIndex = -1;
    // 当前播放音频的循环标识
    public int currentLoops = -1;

    /**
     * The arrays are stored as given; in normal mode every non-empty track is loaded here, before
     * the constructor returns.
     */
    public SoundPlayer(String[] resourcePaths, int[][] trackTable, boolean[] loopFlags, boolean singleMode)
    {
        this.resourcePaths = resourcePaths;
        this.trackTable = trackTable;
        this.loopFlags = loopFlags;

        this.singleMode = singleMode;
        if (!singleMode) // 普通播放模式
        {
            initPlayers(); // 初始化所有播放器
        }
    }

    // 初始化所有播放器
    private void initPlayers()
    {
        try
        {
            // 创建播放器列表
            players = new Player[trackTable.length];
            // Exceptions for one track are caught inside loadPlayer, so the loop goes on; a failed
            // track keeps a null slot, which play later retries through reload.
            for (int i = 0; i < trackTable.length; ++i)
            {
                loadPlayer(i); // 加载音频歌曲
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 加载指定的音频歌曲
    private void loadPlayer(int index)
    {
        InputStream is = null;
        try
        {
            if (trackTable[index][2] == 1) // 空音频
            {
                return;
            }
            if ((is = getClass().getResourceAsStream(resourcePaths[trackTable[index][0]])) == null) // 打开文件
            {
                return;
            }
            if (!singleMode) // 普通播放模式
            {
                // realize and prefetch run at load time so a later start has less to do; the
                // stream is closed only after prefetch.
                players[index] = Manager.createPlayer(is, mimeTypes[trackTable[index][1]]); // 创建播放器
                players[index].realize(); // 首先占用系统资源
                players[index].prefetch(); // 预缓冲
            }
            else // 单播放器播放模式
            {
                // The new player overwrites singlePlayer, so the old one has to be released first,
                // as reload does.
                singlePlayer = Manager.createPlayer(is, mimeTypes[trackTable[index][1]]); // 创建播放器
                singlePlayer.realize(); // 首先占用系统资源
                singlePlayer.prefetch(); // 预缓冲
            }
            is.close(); // 关闭文件
            System.gc(); // 进行GC
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                is.close(); // 关闭文件
            }
            catch (Exception e2)
            {
            }
        }
    }

    // 播放一个音频，
    // loops是播放的次数。
    // 当loops=-1时，表示循环播放，直到stop，或播放新音频，才停止。当loops>0时，表示播放loops次数
    public final void play(int index, int loops)
    {
        try
        {
            // Nothing plays until MainCanvas.ready is true; the call then returns without changing
            // currentIndex.
            if (!MainCanvas.ready)
            {
                return;
            }
            if (index == -1)
            {
                return;
            }
            if (trackTable[index][2] == 1) // 空音频，不用播放
            {
                return;
            }
            if (!singleMode) // 普通模式
            {
                // The player is rebuilt only when it is missing or CLOSED; an open one is reused.
                if (players[index] == null || players[index].getState() == Player.CLOSED) // 当前索引处播放器不存在，或已处于关闭状态
                {
                    reload(index);
                }
                // The previous track is stopped but not released, so its prefetched player stays
                // ready for the next time.
                if (index != currentIndex && currentIndex != -1) // 播放的是不同的音频，停止当前正在播放的音频
                {
                    stop(currentIndex);
                }
                // A player already STARTED is left alone, so asking for the same track again
                // neither restarts it nor changes its loop count, though currentLoops is still
                // updated.
                if (players[index].getState() != Player.STARTED) // 没有在播放
                {
                    players[index].prefetch(); // 预缓冲
                    // A loop count of -1 is the MMAPI value for endless looping, and it has to be
                    // set before start.
                    players[index].setLoopCount(loops); // 设置循环次数
                    players[index].start(); // 开始播放
                }
            }
            else // 单例播放模式
            {
                // A missing or CLOSED shared player is loaded directly for this index; otherwise a
                // request for another track releases the shared player and loads the new one.
                if (singlePlayer == null || singlePlayer.getState() == Player.CLOSED) // 未创建过
                {
                    loadPlayer(index);
                }
                else
                {
                    if (index != currentIndex && currentIndex != -1) // 播放的是不同的音频，停止当前正在播放的音频
                    {
                        reload(index);
                    }
                }
                if (singlePlayer.getState() != Player.STARTED) // 没有在播放
                {
                    singlePlayer.prefetch(); // 预缓冲
                    singlePlayer.setLoopCount(loops); // 设置循环次数
                    singlePlayer.start(); // 开始播放
                }
            }
            // These values are recorded only when no exception occurred, and they drive
            // stopCurrent and replay.
            currentIndex = index; // 更新当前播放的音频索引
            currentLoops = loops;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 停止当前正在播放的音频
    public final void stopCurrent()
    {
        // Single mode fully releases the shared player, so the next play loads it again; normal
        // mode only stops the track and keeps its player.
        if (singleMode) // 单一模式播放器
        {
            release(currentIndex);
        }
        else
        {
            stop(currentIndex);
        }
    }

    // 停止播放指定的歌曲
    private void stop(int index)
    {
        try
        {
            if (index == -1)
            {
                return;
            }
            if (trackTable[index][2] == 1) // 空音频，不用理会
            {
                return;
            }
            // In single mode the index only serves the empty-track check; the shared player is
            // stopped whatever track it holds.
            if (singleMode) // 单一播放模式
            {
                if (singlePlayer == null)
                {
                    return;
                }
                if (singlePlayer.getState() == Player.STARTED) // 正在播放
                {
                    singlePlayer.stop();
                }
            }
            else
            {
                if (players[index] != null)
                {
                    if (players[index].getState() == Player.STARTED) // 正在播放
                    {
                        players[index].stop();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 重新加载指定的音频歌曲
    private void reload(int index)
    {
        try
        {
            release(index); // 释放
            loadPlayer(index); // 加载音频歌曲
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 释放指定的音频
    private void release(int index)
    {
        try
        {
            // Stopping, then deallocating and closing, moves the player to CLOSED; the reference
            // is then set to null so play and stop treat it as missing.
            stop(index); // 停止
            if (!singleMode) // 普通播放方式
            {
                if (players[index] != null)
                {
                    players[index].deallocate(); // 释放资源
                    players[index].close(); // 关闭播放器
                    players[index] = null;
                }
            }
            else // 单例播放方式
            {
                if (singlePlayer == null)
                {
                    return;
                }
                singlePlayer.deallocate(); // 释放资源
                singlePlayer.close(); // 关闭播放器
                singlePlayer = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // 释放所有的音频
    private void releaseAll()
    {
        if (singleMode) // 单例模式不需要
        {
            return;
        }
        for (int i = 0; i < trackTable.length; ++i)
        {
            release(i);
        }
    }

    // 销毁音频播放器类
    public final void destroy()
    {
        if (singleMode) // 单例播放模式
        {
            // The index is ignored in single mode except for the empty-track check in stop, so
            // track 0 must not be marked empty.
            release(0);
        }
        else // 普通播放模式
        {
            releaseAll(); // 立即释放所有占用的资源
        }
        System.gc();
    }

    // 重新开始播放当前停止的音频
    public final void replay()
    {
        // Only tracks flagged as loopable are restarted, with the loop count from the last play
        // call; nothing happens if no track has played.
        if (currentIndex != -1 && loopFlags[currentIndex]) // 并且在UnnamedSE中标志前音频可以循环播放
        {
            play(currentIndex, currentLoops);
        }
    }
}
