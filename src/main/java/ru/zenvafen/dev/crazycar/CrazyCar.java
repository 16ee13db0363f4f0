package ru.zenvafen.dev.crazycar;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import ru.zenvafen.dev.crazycar.states.GameOverState;
import ru.zenvafen.dev.crazycar.states.GameStateManager;
import ru.zenvafen.dev.crazycar.states.MenuState;

/**
 * Application entry point. Holds global screen metrics, pause state and saved progress in static
 * fields read by states and sprites.
 */
public class CrazyCar extends ApplicationAdapter {


	private GameStateManager gsm;
	private SpriteBatch batch;

	//размер берется исходя из дизайна
	public static final float ORIGINAL_WIDTH = 480;
	public static final float ORIGINAL_HEIGHT = 800;

	//это позиция машинки главного игрока, не изменяем!!!
	public static final int POS_CAR = 200;
	//значения не постоянны!
	public static float WIDTH,HEIGHT;
	//реальные размеры устройства
	public static float REAL_WIDTH,REAL_HEIGHT;
	//переменная для скейлинга исходя из разрешения
	public static float SCALE;
	//музыка и звуки
	public static Music bgMusic;
	//пауза
	public static boolean paused;
	boolean toogle;

	//для сохранения
	static Preferences prefs;

	//обьявим переменные для сохранения
	public static int PREFS_DEADS;// количество смертей
	public static int PREFS_COINS;// количество собраных монет
	public static int PREFS_GOOD_JUMPS; // количество хороших прыжков над копом
	public static int PREFS_LAST_JUMPS; // количество хороших прыжков над копом за раунд EASY
	public static int PREFS_MAX_JUMPS; // макимальное хороших прыжков над копом за раунд
	public static int PREFS_LAST_JUMPS_NORMAL; // количество хороших прыжков над копом за раунд NORMAL
	public static int PREFS_MAX_JUMPS_NORMAL;
	public static int PREFS_LAST_JUMPS_HARDCORE; // количество хороших прыжков над копом за раунд HARDCORE
	public static int PREFS_MAX_JUMPS_HARDCORE;
	public static boolean PREFS_SOUND_OFF;// выкл. музыки и звуков
	public static int PREFS_MODE; // режим сложности игры . 0 легко, 1 нормально, 2 сложно

	/**
	 * Writes progress to preferences. Only the current mode's last-round count is stored, and its
	 * record is raised only when beaten, so other modes' values stay untouched.
	 */
	public static void SavePrefs(){
		//для сохранения
		prefs.putInteger("coins", PREFS_COINS);
		prefs.putInteger("deads", PREFS_DEADS);
		// для режима ЛЕГКО
		if (PREFS_MODE == 0) {
			prefs.putInteger("lastJumps", PREFS_LAST_JUMPS);
			// The in-memory record is updated too, so later reads see the new maximum without
			// reloading.
			if (PREFS_MAX_JUMPS < PREFS_LAST_JUMPS) {
				PREFS_MAX_JUMPS = PREFS_LAST_JUMPS;
				prefs.putInteger("maxJumpPolice", PREFS_MAX_JUMPS);
			}
		}
		// для режима НОРМАЛЬНО
		if (PREFS_MODE == 1) {
			prefs.putInteger("lastJumpsNormal", PREFS_LAST_JUMPS_NORMAL);
			if (PREFS_MAX_JUMPS_NORMAL < PREFS_LAST_JUMPS_NORMAL) {
				PREFS_MAX_JUMPS_NORMAL = PREFS_LAST_JUMPS_NORMAL;
				prefs.putInteger("maxJumpPoliceNormal", PREFS_MAX_JUMPS_NORMAL);
			}
		}
		// для режима СЛОЖНО
		if (PREFS_MODE == 2) {
			prefs.putInteger("lastJumpsHardcore", PREFS_LAST_JUMPS_HARDCORE);
			if (PREFS_MAX_JUMPS_HARDCORE < PREFS_LAST_JUMPS_HARDCORE) {
				PREFS_MAX_JUMPS_HARDCORE = PREFS_LAST_JUMPS_HARDCORE;
				prefs.putInteger("maxJumpPoliceHardcore", PREFS_MAX_JUMPS_HARDCORE);
			}
		}
		prefs.putInteger("goodJumps", PREFS_GOOD_JUMPS);
		prefs.putBoolean("soundOff",PREFS_SOUND_OFF);
		prefs.putInteger("mode",PREFS_MODE);
		// Nothing is persisted until flush, so every change must go through this method to survive
		// a restart.
		prefs.flush();
	}

	/**
	 * Loads saved values. Missing keys come back as 0 or false, so a first launch starts in mode 0
	 * with sound on and empty counters.
	 */
	public static void GetPrefs(){
		PREFS_DEADS = prefs.getInteger("deads");
		PREFS_COINS = prefs.getInteger("coins");
		PREFS_GOOD_JUMPS = prefs.getInteger("goodJumps");
		PREFS_MAX_JUMPS = prefs.getInteger("maxJumpPolice");
		PREFS_LAST_JUMPS = prefs.getInteger("lastJumps");
		PREFS_MAX_JUMPS_NORMAL = prefs.getInteger("maxJumpPoliceNormal");
		PREFS_LAST_JUMPS_NORMAL = prefs.getInteger("lastJumpsNormal");
		PREFS_MAX_JUMPS_HARDCORE = prefs.getInteger("maxJumpPoliceHardcore");
		PREFS_LAST_JUMPS_HARDCORE = prefs.getInteger("lastJumpsHardcore");
		PREFS_SOUND_OFF = prefs.getBoolean("soundOff");
		PREFS_MODE = prefs.getInteger("mode");
	}


	//для рекламы
	AdHandler handler;
	public CrazyCar(AdHandler handler){
		this.handler = handler;

	}


	@Override
	public void create() {

		// Reset here because the static field can keep its value from an earlier run in the same
		// process.
		paused = false;

        // Prefs must be opened before GetPrefs and before anything reads the PREFS_ fields.
        prefs = Gdx.app.getPreferences("CrazyCarPref");
		//откроем сохранение и занесем в переменные
		GetPrefs();

		batch = new SpriteBatch();
		// Created before the first state is pushed in this method, since states receive it at
		// construction.
		gsm = new GameStateManager();

		//фоновая музыка с зацикливанием
		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("soundSrc/bgSound.mp3"));
		bgMusic.setLooping(true);
		bgMusic.setVolume(0.2f);

		// The track is still loaded when sound is off, so it can be started later without
		// reloading.
		if (!PREFS_SOUND_OFF)
		bgMusic.play();

		Gdx.gl.glClearColor(1, 0, 0, 1);



		/*Вычисляем размеры игрового поля
		 и переводим размеры экрана в величины которые понимаем мы
		*/
		REAL_HEIGHT = Gdx.graphics.getHeight();
		REAL_WIDTH = Gdx.graphics.getWidth();
		//высота реального экрана делится на максимально эталонное разрешение
		SCALE = REAL_HEIGHT / ORIGINAL_HEIGHT;
		//Width и Height это реальные размеры экрана переведенные в единицы понятные смартфону
		HEIGHT = REAL_HEIGHT * 10 / (10f * SCALE);
		WIDTH = REAL_WIDTH * 10 / (10f * SCALE);


		// The menu is created after WIDTH and HEIGHT are set, because sprites read them when
		// built.
		gsm.push(new MenuState(gsm));

	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render(batch);
	}

    @Override
    public void pause() {
        super.pause();

        // Leaving the app while a round is paused ends that round with the game-over screen.
        if (paused) {
			//перекинет на игровое окончание
            gsm.set(new GameOverState(gsm));

        }

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
	public void dispose() {
        super.dispose();
        // очистим переменные от музыки при закрытии
        bgMusic.dispose();
		batch.dispose();

	}
}
