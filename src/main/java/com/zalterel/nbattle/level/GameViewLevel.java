/*
 * Runs one playable level on a drawing surface: the constructor starts the level's music through
 * BsoGame, preloads five sound effects and sizes the score text from screen density, and
 * createSprites builds the board from the Controller a subclass supplies. Accepted touch-ups
 * either launch a balloon toward pview or turn pview, while each onDraw lets the controller
 * advance, runs processTimeAction about every TIME_ACTION ms and draws everything. When a balloon
 * lands, it is tested against enabled enemies: some hits add score, and hitting a Neighbour starts
 * the alarm effect. The sunken flag then blocks input until an Alarm or Eyes effect finishes and
 * calls finish(), and a controller timeOut ends the level as won.
 */
package com.zalterel.nbattle.level;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zalterel.nbattle.Generator;
import com.zalterel.nbattle.R;
import com.zalterel.nbattle.sprite.Alarm;
import com.zalterel.nbattle.sprite.Balloon;
import com.zalterel.nbattle.sprite.Collision;
import com.zalterel.nbattle.sprite.Effect;
import com.zalterel.nbattle.sprite.Enemy;
import com.zalterel.nbattle.sprite.Eyes;
import com.zalterel.nbattle.sprite.Fade;
import com.zalterel.nbattle.sprite.LeftButton;
import com.zalterel.nbattle.sprite.Monster;
import com.zalterel.nbattle.sprite.Neighbour;
import com.zalterel.nbattle.sprite.Pview;
import com.zalterel.nbattle.sprite.RightButton;
import com.zalterel.nbattle.sprite.Sprite;
import com.zalterel.nbattle.sprite.SpriteActive;
import com.zalterel.nbattle.sprite.SpriteItem;
import com.zalterel.nbattle.sprite.SpriteOutListener;
import com.zalterel.nbattle.sprite.Water;
import com.zalterel.nbattle.sprite.Window;
import com.zalterel.nbattle.sprite.Winner;

import java.util.ArrayList;
import java.util.List;

/**
 * GameView level
 */
public abstract class GameViewLevel extends GameView implements SpriteOutListener, ITimeOut {
    /**
     * Density-independent size, turned into pixels in the constructor and used both as the score
     * text size and as the score's baseline offset.
     */
    private static final float GESTURE_THRESHOLD_DP = 16.0f;
    protected static final int NUM_WBALLS = 3;
    /**
     * Minimum gap in ms between two processTimeAction calls made from onDraw.
     */
    protected static final int TIME_ACTION = 1200; //time: get RANDOM action
    protected static final int SCORE_BAD1 = 5;
    protected static final int SCORE_BAD2 = 7;
    protected static final int SCORE_BAD3 = 10;
    protected static final int SCORE_FIRE = 1;
    //
    protected static enum GameEffect {
        /**
         * Each index is the slot of that effect's sound id in soundIds.
         */
        HIT(0), SLIDE(1), ALARM(2), LANCE(3), SCREAM(4);
        /**
         * Hardcoded, so it must equal the number of constants; a larger index would overflow the
         * array that createEffects sizes from this value.
         */
        protected static int getSize() {
            return 5;
        }
        protected int index = 0;
        GameEffect(int ind) { index = ind; }
    }
    //
    private int mGestureThreshold = 0;
    //
    protected Position position = null;
    protected LeftButton bleft = null;
    protected RightButton bright = null;
    protected Pview pview = null;
    protected List<Sprite> effects = null;
    protected List<Sprite> trash = null;
    protected boolean sunken = false;
    protected Effect alarm = null;
    protected Effect eyes = null;
    private SoundPool sp = null;
    private int soundIds[] = null;
    private Paint paint = null;
    protected Controller controller = null;
    private BsoGame bso = null;
    private Bitmap ilast = null;
    protected List<SpriteActive> balloons = null;
    /**
     * Read from Position in the constructor; onTouchEvent drops touch-ups closer together than
     * this, and onDraw keeps the right button drawn pressed for this long.
     */
    private long cota = 0; //avoid accidental clicks
    protected Generator rnd = Generator.getInstance();
    /**
     * Time of the last accepted touch-up; starting at 0 lets the first touch through.
     */
    private long time = 0;
    /**
     * Starts at 0, so the first onDraw always calls processTimeAction.
     */
    protected long lastActionTime;

    /**
     * Instance level
     * @param context Context
     */
    public GameViewLevel(Context context) {
        super(context, 25L);
        trash = new ArrayList<Sprite>();
        effects = new ArrayList<Sprite>();
        balloons = new ArrayList<SpriteActive>();
        time = 0;
        sunken = false;
        // Shared music player, switched to the level track for as long as this view lives.
        bso = BsoGame.getInstance(context);
        bso.change(BsoGame.INDEX_LEVEL);
        // Pool of up to 10 simultaneous streams on the music stream; it must exist before
        // createEffects loads into it.
        sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        createEffects();
        //
        float density = getResources().getDisplayMetrics().density;
        // Rounds dp to pixels, e.g. density 2.0 gives 16 * 2.0 + 0.5 = 32.5, cast to 32 px.
        mGestureThreshold = (int) (GESTURE_THRESHOLD_DP * density + 0.5f);
        paint = new Paint();
        int color = getResources().getColor(R.color.nbattl_default);
        paint.setColor(color);
        paint.setTypeface(Typeface.create(ResourcesCompat.getFont(context, R.font.streetart), Typeface.BOLD));
        paint.setTextSize(mGestureThreshold);
        //
        score = 0;
        controller = null;
        cota = Position.getInstance().getTime(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After the game is lost or won, every touch is consumed and ignored.
        if(sunken) return true;
        // Downs are forwarded as they come, but an up counts only if more than cota ms have passed
        // since the last accepted up: with cota 300 and a previous up at 1000, an up at 1250 is
        // dropped.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                processTouchActionDown(event.getX(),event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if((System.currentTimeMillis()-time)>cota) {
                    processTouchActionUp(event.getX(), event.getY());
                    time = System.currentTimeMillis();
                }
        }
        return true;
    }

    /**
     * Process when doing touch on driving sprites (pressing)
     * -- empty --
     * @param x  axis X position
     * @param y  axis Y position
     */
    protected void processTouchActionDown(float x, float y) {
    }

    /**
     * Process when The user shoot a missile
     * @param x  axis X position
     * @param y  axis Y position
     */
    protected void processTouchActionShot(float x, float y) {
        // Takes the first balloon that is not enabled, which means not in flight; if all
        // NUM_WBALLS are busy, the shot does nothing.
        for(SpriteActive s : balloons) {
            Balloon b = (Balloon)s;
            synchronized (b) {
                if (!b.isEnabled()) {
                    b.setAction(pview);
                    break;
                }
            }
        }
    }

    /**
     * Process when the user touches the screen
     * @param x  axis X position
     * @param y  axis Y position
     */
    protected void processTouchActionUp(float x, float y) {
        // ANY means no action. Input is read only while pview is not moving, and the right button
        // wins over the left one, which maps the point to a direction or ANY.
        Action action = Action.ANY;
        synchronized (pview) {
            if (!pview.isMove()) {
                if (bright.isTouch(x, y)) {
                    action = Action.SHOT;
                } else {
                    action = bleft.getTouch(x, y);
                }
            }
        }
        // The lance sound and pressed look happen even when no balloon was free; onDraw clears the
        // pressed look after cota ms.
        if (action == Action.SHOT) {
            processTouchActionShot(x,y);
            synchronized (bright) {
                bright.pressed(true);
            }
            sound(GameEffect.LANCE);
        } else if (action != Action.ANY) {
            synchronized (pview) {
                // Needs controller, which is null until createSprites runs.
                pview.changeDirection(action, controller.getSquare());
            }
            sound(GameEffect.SLIDE);
        }
    }

    /**
     * Process when the timer acts on
     * @param time Current time
     */
    protected void processTimeAction(long time) {
        // Subclasses that override this must call super, or onDraw would call it on every frame.
        lastActionTime = time;
    }

    /**
     * Paint the canvas
     * @param canvas Pintable surface
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // This local hides the field; this.time below still means the last accepted touch-up.
        long time = System.currentTimeMillis();
        if((time-this.time)>cota && bright.isPressed()) bright.pressed(false);
        super.paintBackground(canvas);
        //// ITEMS
        if(controller.hasNext(time)) controller.next();
        // With lastActionTime 0 the first frame fires it, and after that any frame more than 1200
        // ms later fires it.
        if((time-lastActionTime)>TIME_ACTION) processTimeAction(time);
        //-------- sprites --------
        for(Sprite s : sprites) s.drawing(canvas);
        for(Sprite s : balloons) s.drawing(canvas);
        for(Sprite s : effects) s.drawing(canvas);
        // Removal waits until the drawing loop ends, so effects is not changed while it is being
        // iterated; trash entries not in effects are ignored.
        for(Sprite s : trash) effects.remove(s);
        //-------- buttons --------
        bleft.drawing(canvas);
        bright.drawing(canvas);
        //-------- Driving ---------
        pview.drawing(canvas);
        //-------- Score ---------
        String str = "SCORE: " + String.format("%06d",score);
        // "%06d" pads to six digits, so score 42 reads SCORE: 000042, drawn with its baseline just
        // below the text height.
        canvas.drawText(str, 2, mGestureThreshold + 2, paint);
    }

    /**
     * Create effects sound
     */
    private void createEffects() {
        soundIds = new int[GameEffect.getSize()];
        // Each id returned by load is stored at its effect's slot so sound() can play it by index.
        soundIds[GameEffect.HIT.index] = sp.load(context, R.raw.hit, 1);
        soundIds[GameEffect.SLIDE.index] = sp.load(context, R.raw.slide, 1);
        soundIds[GameEffect.ALARM.index] = sp.load(context, R.raw.alarm, 1);
        soundIds[GameEffect.LANCE.index] = sp.load(context, R.raw.lance, 1);
        soundIds[GameEffect.SCREAM.index] = sp.load(context, R.raw.scream, 1);
    }

    /**
     * Sound by effect
     * @param effect sound
     * @return SoundPool
     */
    protected SoundPool sound(GameEffect effect) {
        switch(effect) {
            case HIT: case SLIDE: case ALARM: case LANCE: case SCREAM:
                break;
            default:
                return sp;
        }
        // Full volume on both channels, priority 1, no loop, normal speed.
        sp.play(soundIds[effect.index], 1, 1, 1, 0, 1);
        return sp;
    }

    @Override
    public void goChange(Sprite self) { //no action
    }

    /**
     * Stop resources
     * @param holder SurfaceHolder
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        bso.stop();
        // Once released, the pool cannot play further effects.
        sp.release();
    }

    /**
     * Collisions are discarded when finished fading
     * @param self Object they are fading
     * @param end Objet finished fading
     */
    @Override
    public void notifyEffectFadeFinish(Sprite self, Fade end) {
        // Only Collision sprites are queued here for removal from effects.
        if(self instanceof Collision) trash.add(self);
    }

    /**
     * Collision between balloons and enemies
     * @param self Object finished action
     */
    @Override
    public void notifyEffectFinish(Sprite self) {
        if(self instanceof Balloon) {
            // Walks sprites backwards and skips anything that is not an enabled Enemy, so one
            // balloon can hit several Monsters.
            for(int i=sprites.size()-1;i>=0;i--) {
                Sprite s = sprites.get(i);
                if(!(s instanceof Enemy)) continue;
                Enemy e = (Enemy)s;
                if(!e.isEnabled()) continue;
                // The Monster test comes first, so an enemy that is a Monster always takes the
                // scoring branch, and nothing scores once sunken is set.
                if(e instanceof Monster && self.isCollition(e) && !sunken) {
                    score += e.getScore();
                    Neighbour n = (Neighbour)e;
                    n.watery();
                    sound(GameEffect.HIT);
                } else if(e instanceof Neighbour && self.isCollition(e) && !sunken) {
                    bso.stop();
                    Neighbour n = (Neighbour)e;
                    n.watery();
                    alarm.addEffectStopListener(this);
                    effects.add(alarm);
                    sunken = true;
                    sound(GameEffect.ALARM);
                    break;
                }
            }
        } else if(self instanceof Alarm) {
            // When the Alarm or Eyes effect shown at the end of a game finishes, the level closes;
            // Winner does nothing here.
            finish();
        } else if(self instanceof Eyes) {
            finish();
        } else if(self instanceof Winner) {
        }
        // Every finished sprite is queued, but trash only removes entries from effects.
        trash.add(self);
    }

    //  OBSERVER-INTERFACE
    // Called out of sprites only
    @Override
    public void goOut(Sprite self) { //no action
    }

    /**
     * Notification for when it runs out of enemies
     * @param self Object finished
     */
    @Override
    public void notifyEnemyFinish(Sprite self) {
        // Only a Monster finishing ends the game here, through the Eyes effect; other enemies are
        // ignored.
        if(self instanceof Monster) {
            bso.stop();
            eyes.addEffectStopListener(this);
            effects.add(eyes);
            sunken = true;
            sound(GameEffect.SCREAM);
        }
    }

    /**
     * Configure and load objects on the display
     * @return Number of items upgrade
     */
    private int setSpriteItems() {
        // Walks the controller's groups k and their items i, registering the controller for each
        // item's deactivation; callers ignore the returned count.
        int inc = 0;
        for(int k=0;k<controller.size();k++) {
            for (int i = 0; i < controller.size(k); i++) {
                SpriteItem s = controller.get(k,i);
                s.addIDeactivate(controller);
                sprites.add(s);
                inc++;
            }
        }
        return inc;
    }

    /**
     * Configure and create objects on the display
     */
    @Override
    protected void createSprites() {
        Resources res = getResources();
        // Position is set up before any sprite is built, using the pixel threshold.
        position = Position.getInstance().configure(this,mGestureThreshold);
        //
        ilast = Sprite.decodeResource(res,R.drawable.wshadow);
        //------------ Driving ----------------
        pview = new Pview(this,res);
        //---------- buttons-------------
        bleft = new LeftButton(this,res);
        bright = new RightButton(this,res);
        //------------------------------
        // end-of-game effects
        alarm = new Alarm(this,res);
        eyes = new Eyes(this,res);
        //--------------------------------
        controller = getController();
        controller.setLastImage(ilast);
        Squares sq = controller.getSquare();
        //-----------grounds------------
        for(int x=0;x<sq.getSizeX();x++) {
            for(int y=0;y<sq.getSizeY();y++) {
                // Empty grid cells get no Window; each Window that is built gives its size to its
                // square.
                if (sq.get(x,y)==null) continue;
                Window w = new Window(this,res,sq.get(x,y));
                sq.get(x, y).setDimensions(w);
                sprites.add(w);
            }
        }
        controller.load();
        // Items and Enemies
        setSpriteItems();
        // always notify time out
        controller.addITimeOut(this);
        // ------------- balloons --------------
        for(int k=0;k<NUM_WBALLS;k++) {
            Balloon b = new Balloon(this, res);
            balloons.add(b);
            Water a = new Water(this,res);
            // Each balloon tells its own Water sprite first and then this view; balloons live in
            // their own list, which onDraw draws after sprites.
            b.addSpriteOutListener(a);
            sprites.add(a);
            b.addSpriteOutListener(this);
        }
    }

    /**
     * Implements: ITimeOut.timeOut()
     */
    @Override
    public void timeOut() {
        // A timeout counts as a win: music stops, input is blocked, this view unregisters from the
        // controller and the level finishes.
        bso.stop();
        winned=true;
        sunken = true;
        controller.removeITimeOut(this);
        finish();
    }

    /**
     * Implements: ITimeOut.newDisplay()
     */
    @Override
    public void newDisplay() {
        // Going backwards keeps remove(i) from shifting entries not yet visited; disabled items
        // are dropped and the controller's items are then added again.
        for(int i=sprites.size()-1;i>=0;i--) {
            if(!(sprites.get(i) instanceof SpriteItem)) continue;
            SpriteItem asp = (SpriteItem)sprites.get(i);
            if(!asp.isEnabled()) {
                sprites.remove(i);
            }
        }
        setSpriteItems();
    }

    /**
     * Abstract methods implemented at subclass {@see Level1Game}
     */
    protected abstract void addGrounds(Squares sq);
    protected abstract Controller getController();
    protected abstract int getColorBack();
    //
    protected static short iF(int x, int y) {
        // Turns a 1-based row x and column y into one short: iF(1,3) = 0 * NUM_COLPOSITNS + 3 = 3,
        // and each later row adds NUM_COLPOSITNS.
        return (short)((x-1)*Position.NUM_COLPOSITNS+y);
    }
}
