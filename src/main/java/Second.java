/*
 * A falling-brick game on a full-screen MIDP canvas: the hero walks along the bottom, three bricks
 * drop from above and two dogs run in from both sides. A background thread requests a repaint
 * roughly every 40 ms, and each paint call is one game tick: it reads the key flags set by the key
 * handlers, moves objects, tests collisions, draws the scene and then runs the timed animation
 * helpers. Lives, score and brick speed are fields shared by paint, dogs and the key handlers. At
 * zero lives play freezes until a restart key is pressed.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Second extends Canvas implements Runnable{
    
  public Image img1,brick,abrick1,abrick2,hat,hat2,hat3,ground,stars;
  public Image molot1,molot2,molot3,hit1,hit2,hit3,hit4;
  public Image dog1,dog2,dog3,dog4,back1,back2,back3;
  public Image life,lifeb;
  /**
   * Held-key flags written by keys() and read once per tick by checkKeys, so holding a direction
   * keeps the hero moving every frame.
   */
  public boolean keyFire,keyLeft,keyRight;
  /**
   * game gates brick falling and the dogs' running and biting; hatb stays true until the first
   * life is lost; attack, crashHat and abr each start a timed animation; rn keeps the run loop
   * going.
   */
  public boolean game, hatb, attack, crashHat, abr,abr2,bdog,speedbr,rn;
  
  //Спрайты
  public Sprite Hero,Brick,Brick2,Brick3,Abr1, Abr2,Hat,Hat2,Hat3, Ground; 
  public Sprite m1,m2,m3,Hit1,Hit2,Hit3,Hit4,Dog1,Dog2,Dog3,Dog4,Stars,Bk1,Bk2,Bk3;
  public Sprite Life,Life2,Life3, Lifeb,Lifeb2,Lifeb3;
  
  public int k;
  public int w,h,HeroX,HeroY;
  /**
   * Indexed by rotate: 0 draws the hero as drawn, 1 mirrors it when walking left, 2 rotates it 270
   * degrees so it lies down after game over.
   */
  public int [] transformT;
  public int rotate, bx, by,b2x,b2y,b3x,b3y, lifes,lx, l2x,l3x,ly,lbx,lb2x,lb3x,lby;
  /**
   * time to time6 count paint calls, so each animation length is measured in ticks rather than
   * milliseconds.
   */
  public int hx,hy,time,time2,time3,time4,time5,time6,score,diffic;
  public int doglx,dogly,dogrx,dogry;
  public int brspeed,herospeed,dogspeed;
  public int bk1y,bk2y,bk3y,bk1x,bk2x,bk3x;
  String word,s;
  
  /**
   * Target frame period in milliseconds used by run().
   */
  private final long OFT=40;
  private volatile Thread T;
  Random r = new Random();
  
  
    public Second(){
        
        // Full screen is switched on before reading the size, so w and h describe the whole
        // screen.
        setFullScreenMode(true);
        w=getWidth();
        h=getHeight(); 
        
        //картинки
        try {
          brick = Image.createImage("/brick.png"); //кирпич
          abrick1 = Image.createImage("/abrick1.png"); //удар кирпича
          abrick2 = Image.createImage("/abrick2.png");
          
          img1 = Image.createImage("/1.png"); //герой
          
          lifeb = Image.createImage("/lifeb.png");
          life = Image.createImage("/life.png"); //жизни
          
          hat = Image.createImage("/hat.png");
          hat2 = Image.createImage("/hat2.png");
          hat3 = Image.createImage("/hat3.png");
          
          molot1 = Image.createImage("/molot1.png");//удар молотка
          molot2 = Image.createImage("/molot2.png");
          molot3 = Image.createImage("/molot3.png");
          
          hit1 = Image.createImage("/hit1.png"); //герой ранен
          hit2 = Image.createImage("/hit2.png");
          hit3 = Image.createImage("/hit3.png"); //герой мертв
          hit4 = Image.createImage("/hit4.png"); //удар пса
          
          ground = Image.createImage("/ground.png");
          
          dog1 = Image.createImage("/dog1.png");
          dog2 = Image.createImage("/dog2.png");
          dog3 = Image.createImage("/dog3.png");
          dog4 = Image.createImage("/dog4.png");
          stars = Image.createImage("/stars.png");
          
          back1 = Image.createImage("/back1.png");
          back2 = Image.createImage("/back2.png");
          back3 = Image.createImage("/back3.png");
          
          
        }catch(IOException ex) {
          ex.printStackTrace();
        }
        
        // Each sprite's frame size equals its whole image, so every sprite has one frame;
        // animations switch between separate sprites instead of frames.
        Hero = new Sprite(img1,img1.getWidth(),img1.getHeight());
        Brick = new Sprite(brick,brick.getWidth(),brick.getHeight());
        // The three brick sprites share one image but keep separate positions.
        Brick2 = new Sprite(brick,brick.getWidth(),brick.getHeight());
        Brick3 = new Sprite(brick,brick.getWidth(),brick.getHeight());
        Abr1 = new Sprite(abrick1,abrick1.getWidth(),abrick1.getHeight());
        Abr2 = new Sprite(abrick2,abrick2.getWidth(),abrick2.getHeight());
        Life = new Sprite(life,life.getWidth(),life.getHeight());
        Lifeb = new Sprite(lifeb,lifeb.getWidth(),lifeb.getHeight());
        Hat = new Sprite(hat,hat.getWidth(),hat.getHeight());
        Hat2 = new Sprite(hat2,hat2.getWidth(),hat2.getHeight());
        Hat3 = new Sprite(hat3,hat3.getWidth(),hat3.getHeight());
        m1 = new Sprite(molot1,molot1.getWidth(),molot1.getHeight());
        m2 = new Sprite(molot2,molot2.getWidth(),molot2.getHeight());
        m3 = new Sprite(molot3,molot3.getWidth(),molot3.getHeight());
        Hit1 = new Sprite(hit1,hit1.getWidth(),hit1.getHeight());
        Hit2 = new Sprite(hit2,hit2.getWidth(),hit2.getHeight());
        Hit3 = new Sprite(hit3,hit3.getWidth(),hit3.getHeight());
        Hit4 = new Sprite(hit4,hit4.getWidth(),hit4.getHeight());
        Ground = new Sprite(ground,ground.getWidth(),ground.getHeight());
        
        Dog1 = new Sprite(dog1,dog1.getWidth(),dog1.getHeight());
        Dog2 = new Sprite(dog2,dog2.getWidth(),dog2.getHeight());
        Dog3 = new Sprite(dog3,dog3.getWidth(),dog3.getHeight());
        Dog4 = new Sprite(dog4,dog4.getWidth(),dog4.getHeight());
        Stars = new Sprite(stars,stars.getWidth(),stars.getHeight());
        
        Bk1 = new Sprite(back1,back1.getWidth(),back1.getHeight());
        Bk2 = new Sprite(back2,back2.getWidth(),back2.getHeight());
        Bk3 = new Sprite(back3,back3.getWidth(),back3.getHeight());
        
        transformT = new int [3];
        transformT[0] = Sprite.TRANS_NONE;
        transformT[1] = Sprite.TRANS_MIRROR;
        transformT[2] = Sprite.TRANS_ROT270;
        
        word="GO, GO!";
        s="Maga, go, go!";
       
        rotate = 0;
        lifes = 3;
        
        // Centres the hero horizontally; for example w=240 and a 30 px wide image give HeroX=105.
        // HeroY puts the hero 6 px above the bottom edge.
        HeroX = w/2 - img1.getWidth()/2;
        HeroY = h - img1.getHeight() - 6;
        
        bx = 20;
        by = -50;
        // Bricks start at staggered heights (-50, -190, -120) so they enter the screen at
        // different times.
        b2x = 110;
        b2y = -190;
        b3x = 200;
        b3y = -120;
        
        // Life icons sit at the top right, 23 px apart; a lost life is shown by moving its icon to
        // x=-50, off screen.
        lx  = 219;
        ly = 2;
        l2x = 196;
        l3x = 173;
        
        // The background life icons keep the starting positions and are never moved, so they stay
        // visible behind lost lives.
        lbx = lx;
        lby = ly;
        lb2x = l2x;
        lb3x = l3x;
        
        hx = HeroX + 5;
        hy = HeroY - 20;
        
        time = 0;
        time2 = 0;
        time3 = 0;
        time4 = 0;
        time5 = 0;
        time6 = 0;
        
        // Dogs start off screen; at 2 px per tick the left dog needs 150 ticks to reach x=0.
        doglx = -300;
        dogly = 290;
        dogrx = 400;
        dogry = 290;
        
        score = 0;
        diffic = 1;
        
        brspeed = 4;
        herospeed = 3;
        dogspeed = 2;
        
        // The first two background layers are anchored to the bottom edge.
        bk1y = h - Bk1.getHeight();
        bk2y = h - Bk2.getHeight();
        bk3y = 0;
        bk1x = -10;
        bk2x = w - Bk2.getWidth();
        bk3x = 0;
        
        game = true;
        hatb = true;
        rn = true;
        
        // The thread is started last, so every field is set before the first repaint.
        T = new Thread(this);
        T.start();
    }
    
    
   public void paint(Graphics g) {
    
    // Input and movement run before sprites are positioned and collisions tested, so this tick's
    // collisions use this tick's positions.
    checkKeys(); //проверка управления
    game(g);
    
    //трансформация и размещение по координатам
    Hero.setTransform(transformT[rotate]);
    Hat.setTransform(transformT[rotate]);
    Hat2.setTransform(transformT[rotate]);
    Hat3.setTransform(transformT[rotate]);
    m1.setTransform(transformT[rotate]);
    m2.setTransform(transformT[rotate]);
    m3.setTransform(transformT[rotate]);
    Hit1.setTransform(transformT[rotate]);
    Hit2.setTransform(transformT[rotate]);
    Hit3.setTransform(transformT[rotate]);
    Hit4.setTransform(transformT[rotate]);
    
    Hero.setPosition(HeroX,HeroY);
    Hat.setPosition(hx - 3,hy - 2);
    Hat2.setPosition(hx - 5,hy);//шапка при ударах 2 зв
    Hat3.setPosition(hx - 10,hy + 3);
    // While lying down the hat needs a different offset, which overrides the one set above.
    if(rotate==2) Hat.setPosition(hx-12,hy+8);//шапка при 1 зв
    
    Brick.setPosition(bx,by);
    Brick2.setPosition(b2x,b2y);
    Brick3.setPosition(b3x,b3y);
    
    Abr1.setPosition(HeroX + 5,HeroY - 20);//кирпич про удар
    Abr2.setPosition(HeroX + 5,HeroY - 15);
    
    Hit1.setPosition(HeroX,HeroY);//1,2 звезд
    Hit2.setPosition(HeroX,HeroY);
    Hit3.setPosition(HeroX,HeroY);
    Hit4.setPosition(HeroX,HeroY);//кусаю
    Ground.setPosition(0,305);//фон
    Dog1.setPosition(doglx,dogly);//собаки при движении
    Dog2.setPosition(doglx,dogly);
    Dog3.setPosition(dogrx,dogry);
    Dog4.setPosition(dogrx,dogry);
    
    Bk1.setPosition(bk1x,bk1y);//фон горизонт
    Bk2.setPosition(bk2x,bk2y);
    Bk3.setPosition(bk3x,bk3y);
    
    // Hammer and stars are placed on the side the hero faces; facing right, the hammer sits one
    // hammer-width to the right of HeroX.
    if(rotate==0){ m1.setPosition(HeroX + m1.getWidth(),HeroY + 7);
                   m2.setPosition(HeroX + m2.getWidth(),HeroY + 7);
                   m3.setPosition(HeroX + m3.getWidth(),HeroY + 7);
                   Stars.setPosition(HeroX + Hero.getWidth() + 15,HeroY + 16);
                 }
    if(rotate==1){ m1.setPosition(HeroX - m1.getWidth() + 5,HeroY + 7);
                   m2.setPosition(HeroX - m2.getWidth() + 5,HeroY + 7);
                   m3.setPosition(HeroX - m3.getWidth() + 5,HeroY + 7);
                   Stars.setPosition(HeroX - Hero.getWidth() - 5,HeroY + 16);
                 }
    if(rotate==2){ m1.setPosition(HeroX + 10,HeroY - m1.getHeight()+2);
                   m2.setPosition(HeroX + 10,HeroY - m2.getHeight() + 2);
                   m3.setPosition(HeroX + 10,HeroY - m3.getHeight() + 2);
                 }
    
    
    // Pixel-level collision; the brick is sent back just above the top at a random x in 0..199,
    // costing a life yet still adding a point.
    if (Hero.collidesWith(Brick,true)) {
        g.setColor(0,0,0);
        by = -Brick.getHeight();
        bx = r.nextInt(200);
        lifes--;
        score++;
        abr = true;//удар кирпича
    }
    if (Hero.collidesWith(Brick2,true)) {
        g.setColor(0,0,0);
        b2y = -Brick2.getHeight();
        b2x = r.nextInt(200);
        lifes--;
        score++;
        abr = true;//удар кирпича
    }
    
    
    if (Hero.collidesWith(Brick3,true)) {
        g.setColor(0,0,0);
        b3y = -Brick3.getHeight();
        b3x = r.nextInt(200);
        lifes--;
        score++;
        abr = true;//удар кирпича
    }
    
    
    // The first life lost removes the third icon and starts the hat-crash animation; clearing hatb
    // stops this from firing again.
    if( lifes <= 2  && hatb){
        l3x=-50;
        hatb = false;
        crashHat = true;//удар шляпы
    }
    
    if(lifes <= 1) l2x=-50;    
    
    // Game over puts bricks back at their start heights and dogs farther out; since game is now
    // false, they stay there. rotate=2 lays the hero down.
    if(lifes <= 0){
        lx=-50;
        by = -50;
        b2y = -190;
        b3y = -120;
        doglx = -700;
        dogly = 290;
        dogrx = 500;
        herospeed = 1;
        game = false;
        
        s="GAME OVER";
        word="Я прилягу";
        rotate = 2;
        g.setColor(0,0,0);
        
    }
    // The screen is cleared each tick, then layers are drawn back to front: far background, life
    // icons, near background, bricks, ground, hero, dogs.
    g.setColor(250,250,250);
    g.fillRect(0,0,w,h);
    
    Bk3.paint(g);
    // One Life sprite serves all three icons by being moved between paint calls; Lifeb below works
    // the same way.
    Life.paint(g);
    Life.setPosition(lx,ly);
    Life.paint(g);
    Life.setPosition(l2x,ly);
    Life.paint(g);
    Life.setPosition(l3x,ly);
    Lifeb.paint(g);
    Lifeb.setPosition(lbx,lby);
    Lifeb.paint(g);
    Lifeb.setPosition(lb2x,lby);
    Lifeb.paint(g);
    Lifeb.setPosition(lb3x,lby);
    
    Bk2.paint(g);
    Bk1.paint(g);
    
    Brick.paint(g);
    Brick2.paint(g);
    Brick3.paint(g);
    Ground.paint(g);
    Hero.paint(g);
    Dog1.paint(g);
    Dog3.paint(g);
    
    // The hat is drawn only before the hero has been hit.
    if(hatb&&lifes==3){ Hat.paint(g);//шапка перед ударом
    }
    
    g.setColor(0);
    g.drawString(s,w/2,0,Graphics.HCENTER|Graphics.TOP);
    g.drawString(word,HeroX-3,HeroY-28,Graphics.TOP|Graphics.LEFT);
    g.drawString("Счет: "+score,3,2,Graphics.TOP|Graphics.LEFT);//счет сверху
    g.drawString("Test speed: "+diffic,3,15, Graphics.TOP|Graphics.LEFT);//скорость для теста
    if(lifes <= 0) g.drawString("результат: "+score,w/2,50,Graphics.HCENTER|Graphics.TOP);
    
    // Animation helpers run after the scene so their sprites appear on top.
    attack(g);
    crashHat(g);
    crashBrick(g);
    poboi(g);
    dogs(g);
    brickSpeed();
    
  }
  
    /**
     * Each pass measures how long the repaint request took and sleeps the rest of the 40 ms slot;
     * if it took 40 ms or more, the next pass starts at once.
     */
    public void run() {
        while(rn) {
          long tS=System.currentTimeMillis();
          repaint();
          long tD=System.currentTimeMillis()-tS;
	  if(tD<OFT)
            try {
              Thread.sleep(OFT-tD);
            } 
            catch(InterruptedException iex) {
               System.out.println(iex.toString());
            }
        }
    }
  
  /**
   * Bricks fall only while game is true. A brick past the bottom wraps to just above the top with
   * a new x and adds a point. Example: brspeed 4 and by=-50 on a 320 px screen exceed h after 93
   * ticks.
   */
  private void game(Graphics g){
   if(game){ 
      by += brspeed;
      b2y += brspeed;
      b3y += brspeed;
   }
   if(by > h){
     by = -Brick.getHeight();
     bx = r.nextInt(200);//случайности :)
     score++;
   }
   if(b2y > h){
     b2y = -Brick2.getHeight();
     b2x = r.nextInt(200);//случайности :)
     score++;
   }
   if(b3y > h){
     b3y = -Brick3.getHeight();
     b3x = r.nextInt(200);//случайности :)
     score++;
   }
   
   // Keeps the hero within [0, w - image width].
   if(HeroX <= 0) HeroX=0;//управление
   if(HeroX >= w-img1.getWidth()) HeroX=w-img1.getWidth();//управление
   // Dogs wrap: the left runner returns to -200 after passing the right edge, the right runner to
   // 440 after passing x=0.
   if(doglx > w) doglx = -200;
   if(dogrx < 0) dogrx = 440;
   
   // The hat anchor follows the hero every tick, replacing the constructor's starting offset.
   hx = HeroX + 4;
   hy = HeroY - 10;
  }
 
  /**
   * Hammer swing: m1 on ticks 1-2, m2 on 3-4, m3 on 5-7, m2 again on 8 and then it ends. checkKeys
   * sets attack every tick while fire is held, so a held key repeats the swing.
   */
  private void attack(Graphics g){ 
    if(attack){
        time++;
        if(time >= 1 && time < 3) m1.paint(g);
        if(time >= 3 && time < 5) m2.paint(g);
        if(time >= 5 && time < 8) m3.paint(g);
        if(time >= 8 ) {m2.paint(g);attack = false;time=0;}//взмах уд
    }
  }
  
  /**
   * Hat crash: Hat2 on ticks 1-3, Hat3 on 4-7, ending on tick 8.
   */
  private void crashHat(Graphics g){
    if(crashHat){
        time2++;
        if(time2 >= 1 && time2 < 4) Hat2.paint(g);
        if(time2 >= 4 && time2 < 8) Hat3.paint(g);
        if(time2 >= 8 ) {crashHat = false;time2=0;}
    }
  }
  
  /**
   * Brick impact: Abr1 on ticks 1-3, Abr2 on 4-7, ending on tick 8.
   */
  private void crashBrick(Graphics g){
    if(abr) {
         time3++;
        if(time3 >= 1 && time3 < 4) Abr1.paint(g); //удар кирпич
        if(time3 >= 4 && time3 < 8) Abr2.paint(g);
        if(time3 >= 8 ) {abr = false;time3=0;}
    }
  }
  
  /**
   * Hero overlay chosen from remaining lives: one hit, two hits, or dead.
   */
  private void poboi(Graphics g){
    if(lifes == 2)      Hit1.paint(g);
    if(lifes == 1)      Hit2.paint(g);
    if(lifes <= 0)      Hit3.paint(g);
  }
  
  /**
   * Running frames cycle every 10 ticks: Dog1/Dog3 on 1-4, Dog2/Dog4 on 5-9, and the counter
   * resets on 10.
   */
  private void dogs(Graphics g){
      if(game){ doglx += dogspeed;//бег
                dogrx -= dogspeed;
                time4++;//анимация бега и укуса
                
                if(time4 >= 1 && time4 < 5) {
                    Dog1.paint(g);
                    Dog3.paint(g);
                }
                if(time4 >= 5 && time4 < 10){
                    Dog2.paint(g);
                    Dog4.paint(g);
                }
                if(time4 >= 10 ) {time4=0;}
                
                // A bite costs a life and sends the dog away. The right dog is set to -200 too, so
                // on the next tick game() sees dogrx < 0 and moves it back to 440.
                if(Hero.collidesWith(Dog1,true)) {//кусаю главнгероя
                    lifes--;
                    doglx = -200;
                    time5=1;
                }
                if(Hero.collidesWith(Dog3,true)) {//кусаю главнгероя
                    lifes--;
                    dogrx = -200;
                    time5=1;
                }   
      }
      
      // time5 is set to 1 by a bite and then climbs from 2 to 7, drawing the bite overlay on six
      // ticks before resetting.
      if(time5>0){ time5++;
                   Hit4.paint(g);
                 }
      if(time5>=7) time5 = 0;
      
      // m3 is tested on every tick of the swing, whichever hammer frame is drawn. On the tick the
      // swing ends, attack() has already cleared the flag, so no hit counts. A struck right dog
      // goes to -440, which wraps back to 440.
      if(attack && m3.collidesWith(Dog1,true)) {
          doglx = -200;
          score++;
          time6 = 1;
      }
      if(attack && m3.collidesWith(Dog3,true)) {
          dogrx = -440;
          score++;
          time6 = 1;
      }
      
      // Stars show on four ticks (time6 2 to 5) after a hammer hit.
      if(time6>0){ time6++;
                   Stars.paint(g);
                 }
      if(time6>=5) time6 = 0;     
  }
  
  /**
   * Only raises the speed: scores 16, 31, 51 and 71 give 5, 6, 7 and 8. Once score passes 15 this
   * runs every tick and overwrites any speed change made with keys.
   */
  private void brickSpeed(){//скорость зависит от счета
      if(score > 15 ) brspeed = 5;
      if(score > 30 ) brspeed = 6;
      if(score > 50 ) brspeed = 7;
      if(score > 70 ) brspeed = 8;
  }
  
    /**
     * Right takes priority when both directions are held; each move also changes the speech text
     * and facing, which ends the lying pose.
     */
    private void checkKeys() {
        if (keyFire) attack = true;//атака
        
        if (keyRight) {word="Эхехе!";HeroX += herospeed; rotate = 0;}
        else if (keyLeft)  {  word="Хехехе!";HeroX -= herospeed;rotate = 1;}
    }
    
    /**
     * k keeps the last raw key code until release.
     */
    protected void keyPressed(int key) {//Здесь отслеживаются кнопки клавиатуры
        k = key;
        // Restart works only after game over; brick and dog positions were already reset when
        // lives ran out, and rotate stays 2 until a direction key is pressed.
        if((k == 6 || k == Canvas.KEY_NUM0) && lifes <= 0){ 
           game = true;hatb=true;lifes = 3;lx  = 219;ly = 2; l2x = 196;
           l3x = 173;
           s="Cheater!";
           word="Я жив!";
           herospeed = 4;
           score = 0;
           brspeed = 4;
        }
        
        // brspeed is not bounded: at 0 the bricks stand still, and below 0 they move upward.
        // diffic follows the same steps for the on-screen readout.
        if(k == -1 || k == Canvas.KEY_NUM2){  brspeed ++; diffic++;}
        // Raw codes -1 and -2 or keypad 2 and 8 change the brick speed by one step per press.
        if(k == -2 || k == Canvas.KEY_NUM8){  brspeed --; diffic--;}
        // Key state is also passed on as game actions, so mapped direction and fire keys work too.
        keys(key, true);
        
    }
    
    protected void keyReleased(int key) {//здесь отслеживается отжатие кнопки клавиатуры
        // Release clears k and the matching game-action flag.
        k = 0;
        keys(key, false);
    }
    
    protected void keys(int key, boolean press) {
        // Left and right are exclusive through else-if, but fire is checked on its own, so one key
        // can set fire and a direction.
        int ga = getGameAction(key);
        if (ga==Canvas.FIRE) {    
            keyFire = press;
        }
        if (ga==Canvas.LEFT) {
            keyLeft = press;//передается состояние кнопки
        }
        else if (ga==Canvas.RIGHT) {
            keyRight =  press;
        }    
    }
}
