/*
 * Static holder for the game's textures and audio. initTextures loads five textures once.
 * loadSoundBatch fills 59 sound effects over successive calls and marks GameState ready when
 * loading is complete. The play methods check the user settings and the world sound switch before
 * playing. Sound effects are addressed by the same index in soundEffects and soundFiles, so both
 * arrays must stay the same length and order.
 */
package unnamed;

import com.elteria.hbydmmr.OGWorld;

public class SoundManager
{
    public static MusicTrack backgroundMusic;
    /**
     * Set each time playMusic starts the loop.
     */
    public static long musicStartTime;
    public static Texture tableTexture;
    public static Texture cardTexture;
    public static Texture cardTexture2;
    public static Texture smallTexture;
    public static Texture effectTexture;
    /**
     * Set before the textures load, so a failure during loading is not retried on a later call.
     */
    private static boolean initialized;
    private static SoundClip buttonSound;
    private static SoundClip goldSound;
    private static SoundClip[] soundEffects;
    /**
     * Number of completed ten-clip batches; clip i belongs to batch i / 10.
     */
    private static int soundBatch;
    private static final String[] soundFiles;
    
    public static void initTextures() {
        if (!SoundManager.initialized) {
            SoundManager.initialized = true;
            SoundManager.tableTexture = new Texture(512, 256, TextureFormat.DEFAULT);
            SoundManager.cardTexture = new Texture(512, 512, TextureFormat.DEFAULT);
            SoundManager.cardTexture2 = new Texture(512, 512, TextureFormat.DEFAULT);
            SoundManager.smallTexture = new Texture(128, 64, TextureFormat.DEFAULT);
            SoundManager.effectTexture = new Texture(512, 32, TextureFormat.DEFAULT);
            // The table texture goes first and the other four follow in a single load call.
            OGWorld.instance.getEngine().getTextureManager().loadTextures(SoundManager.tableTexture, new Texture[] { SoundManager.cardTexture, SoundManager.cardTexture2, SoundManager.smallTexture, SoundManager.effectTexture });
        }
    }
    
    // Loads the sound effects ten at a time per call, or all remaining ones when batchMode is -1.
    public static void loadSoundBatch(final int batchMode) {
        Logger.log("[initSound].mInitSounds=" + SoundManager.soundBatch + "/" + batchMode);
        try {
            if (SoundManager.soundEffects == null) {
                // 59 slots, one per soundFiles entry; the base path is set once, together with the
                // allocation.
                SoundManager.soundEffects = new SoundClip[59];
                SoundLoader.setBasePath("sound/");
            }
            // After six batches, 60 > 59, so every later call goes straight to setReady(true)
            // below.
            if (SoundManager.soundBatch * 10 <= SoundManager.soundEffects.length) {
                int length;
                int i;
                if (batchMode == -1) {
                    // In this mode ready is set before any clip loads, and a single pass loads
                    // everything from the current batch to index 58.
                    GameState.getInstance().setReady(true);
                    length = SoundManager.soundEffects.length;
                    i = SoundManager.soundBatch * 10;
                }
                else {
                    i = SoundManager.soundBatch * 10;
                    length = (SoundManager.soundBatch + 1) * 10;
                    if (i > SoundManager.soundEffects.length) {
                        GameState.getInstance().setReady(true);
                        return;
                    }
                    // The last batch is clamped. For example, batch 5 asks for 50 to 60, loads 50
                    // to 58 and marks ready.
                    if (length >= SoundManager.soundEffects.length) {
                        length = SoundManager.soundEffects.length;
                        GameState.getInstance().setReady(true);
                    }
                }
                Logger.log("[initSound].iFrt=" + i + "/" + length);
                while (i < length) {
                    try {
                        Logger.log("init mSound:" + i);
                        // Clips already loaded are skipped, so overlapping ranges load nothing
                        // twice.
                        if (SoundManager.soundEffects[i] == null) {
                            SoundManager.soundEffects[i] = SoundLoader.load(OGWorld.instance.getEngine().getSoundManager(), OGWorld.instance, SoundManager.soundFiles[i]);
                        }
                        ++i;
                        continue;
                    }
                    catch (Exception ex) {
                        // A failed clip is logged and left null; playSound then stays silent for
                        // that index.
                        Logger.log("___" + ex.toString());
                    }
                    ++i;
                }
                // Advances by one even after a -1 call that loaded everything.
                ++SoundManager.soundBatch;
                return;
            }
            GameState.getInstance().setReady(true);
        }
        catch (Exception ex) {}
    }
    
    public static void loadMusic() {
        try {
            if (SoundManager.backgroundMusic == null) {
                SoundManager.backgroundMusic = MusicLoader.load(OGWorld.instance.getEngine().getMusicManager(), OGWorld.instance, "sound/background.mp3");
            }
        }
        catch (Exception ex) {
            Logger.log("[initMusic]" + ex.toString());
        }
    }
    
    public static void playSound(final int soundId) {
        // soundId must lie from 0 to 58. Null clips, from failed or unfinished loading, are
        // skipped.
        if (UserInfo2.settings.isSoundEnabled() && OGWorld.instance.soundEnabled && SoundManager.soundEffects != null && SoundManager.soundEffects[soundId] != null) {
            // The effect volume setting is a percentage, so 80 becomes 0.8.
            SoundManager.soundEffects[soundId].setVolume(UserInfo2.settings.getEffectVolume() / 100.0f);
            Logger.log("[playSound]" + soundId);
            SoundManager.soundEffects[soundId].play();
        }
    }
    
    public static void loadButtonSounds() {
        try {
            // Each clip loads once; failures are swallowed and leave the field null, which both
            // play methods check.
            if (SoundManager.buttonSound == null) {
                SoundLoader.setBasePath("sound/");
                SoundManager.buttonSound = SoundLoader.load(OGWorld.instance.getEngine().getSoundManager(), OGWorld.instance, "button.ogg");
            }
            if (SoundManager.goldSound == null) {
                SoundLoader.setBasePath("sound/");
                SoundManager.goldSound = SoundLoader.load(OGWorld.instance.getEngine().getSoundManager(), OGWorld.instance, "gold.ogg");
            }
        }
        catch (Exception ex) {}
    }
    
    public static void playMusic(final int musicId) {
        // Starts the loop only if it is not already playing. Unlike the effects, music ignores the
        // world sound switch.
        if (UserInfo2.settings.isSoundEnabled() && SoundManager.backgroundMusic != null && !SoundManager.backgroundMusic.isPlaying()) {
            float volume = UserInfo2.settings.getMusicVolume() / 100.0f;
            if (volume == 0.0f) {
                // A volume setting of 0 still plays, at 0.01.
                volume = 0.01f;
            }
            Logger.log("[playMusic]" + SoundManager.backgroundMusic.isPlaying() + "/" + volume);
            SoundManager.backgroundMusic.setVolume(volume);
            SoundManager.musicStartTime = System.currentTimeMillis();
            SoundManager.backgroundMusic.setLooping(true);
            SoundManager.backgroundMusic.play();
        }
    }
    
    /** The click of a button that passes the click gate; needs both sound switches on. */
    public static void playButtonSound() {
        if (UserInfo2.settings.isSoundEnabled() && OGWorld.instance.soundEnabled && SoundManager.buttonSound != null) {
            SoundManager.buttonSound.setVolume(UserInfo2.settings.getEffectVolume() / 100.0f);
            SoundManager.buttonSound.play();
        }
    }

    public static void playGoldSound() {
        if (UserInfo2.settings.isSoundEnabled() && OGWorld.instance.soundEnabled && SoundManager.goldSound != null) {
            Logger.log("[playGoldSound]");
            SoundManager.goldSound.setVolume(UserInfo2.settings.getEffectVolume() / 100.0f);
            SoundManager.goldSound.play();
        }
    }
    
    public static void stopMusic() {
        Logger.log("[stopMusic].mMusic=" + SoundManager.backgroundMusic);
        if (SoundManager.backgroundMusic != null) {
            SoundManager.backgroundMusic.stop();
        }
    }
    
    static {
        SoundManager.soundBatch = 0;
        soundFiles = new String[] { "zero.mp3", "pure3.ogg", "four2.ogg", "pass3.mp3", "bomb.ogg", "rocket.ogg", "doubles.ogg", "staright.ogg", "time.mp3", "victory.mp3", "lose.mp3", "selftake.mp3", "break.mp3", "trust.mp3", "untrust.mp3", "zero_b.mp3", "pass3_b.mp3", "takeout.mp3", "threeone.ogg", "threetwo.ogg", "A.ogg", "2.ogg", "3.ogg", "4.ogg", "5.ogg", "6.ogg", "7.ogg", "8.ogg", "9.ogg", "10.ogg", "J.ogg", "Q.ogg", "K.ogg", "dA.ogg", "d2.ogg", "d3.ogg", "d4.ogg", "d5.ogg", "d6.ogg", "d7.ogg", "d8.ogg", "d9.ogg", "d10.ogg", "dJ.ogg", "dQ.ogg", "dK.ogg", "joker_l.ogg", "joker_s.ogg", "no_rob.mp3", "no_rob_female.mp3", "seen.mp3", "seen_female.mp3", "rob.mp3", "rob_female.mp3", "lord.mp3", "lord_female.mp3", "b_planeWithWing.mp3", "g_planeWithWing.mp3", "plane.ogg" };
    }
}
