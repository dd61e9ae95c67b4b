package com.melvero.motuo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvero.motuo.data.GameData;
import com.melvero.motuo.engine.BaseScreen;
import com.melvero.motuo.engine.font.TextRenderer;
import com.melvero.motuo.engine.font.TtfFont;
import com.melvero.motuo.model.ShopItem;
import com.brivira.moto3dLine.GameConfig;

import javax.microedition.khronos.opengles.GL10;

/**
 * Main menu screen. Its loadTextures builds every image the menus need, registers each under a
 * string name in imageDrawer, advances GameConfig.loadStep as it goes, and then switches screens.
 */
public final class GameMenu extends BaseScreen {

	private static ShopItem[] shopItems;

	/**
	 * Must be set before loadTextures runs, because every raw resource below is opened through it.
	 * If it is null, loading fails at the first texture.
	 */
	static Context appContext;

	/**
	 * Read and then replaced at the end of loadTextures. See the comment at the setScreen call.
	 */
	public static int screenState;

	/**
	 * Static, so the value is shared by all instances and survives screen changes.
	 */
	public static boolean dialogShowing = false;
	
	
	private GlTexture fondTexture; // 纹理背景

	private GlTexture helpLayer;
	private GlTexture backgroundItem;
	private GlTexture lockTexture;
	private GlTexture aboutItem;
	private GlTexture logo2Texture;
	private GlTexture otherModeLayer;
	private GlTexture loadingTexture;
	private GlTexture backgroundLayer;

	private GlTexture gaugeLayer;
	
	
	@Override
	public final void loadTextures(GL10 gl) {

		// The static flag makes the two TTF fonts load only once per process. Later texture
		// reloads skip this step and reuse the fonts already in TextRenderer.
		if (!TextRenderer.initialized) {
			TextRenderer.init(new TtfFont(
					"car3d_ziti0.ttf"), new TtfFont(
					"car3d_ziti.ttf"));
		}

		// Created first, right after the fonts, from the car3d_spbg resource at a size of 8 by 16.
		this.gaugeLayer = new GlTexture(gl, 8, 16,
				appContext.getResources().openRawResource(R.drawable.car3d_spbg), false);
		// Each increment advances the shared load counter. The value the counter reaches after
		// this method equals the number of increments made here, so adding, removing or merging
		// any of them changes that final value.
		GameConfig.loadStep++;
		
		// 主界面的显示的logo图片
		final GlTexture logo = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo));
		// Each logo is decoded into its own GlTexture, so each one owns a separate GL texture even
		// when two come from the same resource.
		final GlTexture logo4 =  new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_4));
		final GlTexture logo3 = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_3));
		final GlTexture logo2 = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_2));
		// logo_2 is decoded a second time into a separate texture object. otherModeLayer and
		// logo2Texture therefore hold distinct textures with the same image.
		final GlTexture logo2Copy = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_2));
		final GlTexture logoLoading = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_loading));
	
		GameConfig.loadStep++;

		// The field assignments only copy the references created above. No further textures are
		// created here.
		this.fondTexture = logo;
		this.helpLayer = logo4;
		this.aboutItem = logo3;
		this.logo2Texture = logo2;
		this.otherModeLayer = logo2Copy;
		this.loadingTexture = logoLoading;
		
		// 背景
		imageDrawer.register(
				"fond",
				 
				this.fondTexture);

		
		imageDrawer.register("right", R.drawable.car3d_you_32, 690, 60, 32, 32, false, false);

		imageDrawer.register("left", R.drawable.car3d_zuo_32, 15, 60, 32, 32, false, false);
		
		// "rights" and "lefts" use the same resources, position and size as "right" and "left",
		// but sit under separate names, so each name has its own entry in the drawer.
		imageDrawer.register("rights", R.drawable.car3d_you_32, 690, 60, 32, 32, false, false);

		imageDrawer.register("lefts", R.drawable.car3d_zuo_32, 15, 60, 32, 32, false, false);

		// The 64 pixel arrows share their position with the 32 pixel ones and differ only in
		// resource and size.
		imageDrawer.register("right1", R.drawable.car3d_you_64, 690, 60, 64, 64, false, false);

		imageDrawer.register("left1", R.drawable.car3d_zuo_64, 15, 60, 64, 64, false, false);

		
		// 锁
		imageDrawer.register("lock", R.drawable.err, 250, 120, 96, 96, false,
				false);

		
		imageDrawer.register(
				"back",
				R.drawable.back,
				700,
				210,
				256,
				64, false, false);

 
		imageDrawer.register(
				"ui_choose",
				R.drawable.ui_choose,
				100,
				100,
				256,
				64, false, false);
		
		
		imageDrawer.register(
				"ui_choose2",
				R.drawable.return_b,
				100,
				100,
				128,
				64, false, false);
		
		
		
				imageDrawer.register(
						"ui_jixu",
						R.drawable.ui_jixu,
						700,
						210,
						128,
						128, false, false);

		
		imageDrawer.register(
				"bt_jixu",
				R.drawable.bt_jixu,
				700,
				210,
				128,
				128, false, false);
		
				
		
		
	// 锁
		imageDrawer.register("lock_small", R.drawable.err, 250, 120, 64, 64, false,
				false);

		GameConfig.loadStep++;
		
	
		// The star images are indexed 0 to 3 by name. Code that builds the name from a count needs
		// the count to stay within that range.
		imageDrawer.register("star_0",R.drawable.star_0, 0, 0, 128, 32, false,
				false);	
	imageDrawer.register("star_1",R.drawable.star_1, 0, 0, 128, 32, false,
				false);
		imageDrawer.register("star_2",R.drawable.star_2, 0, 0, 128, 32, false,
				false);
		imageDrawer.register("star_3",R.drawable.star_3, 0, 0, 128, 32, false,
				false);

	
		imageDrawer.register("sel_sd_best", R.drawable.sel_sd_best, 100, 100, 512, 25, false, false);
	imageDrawer.register("sel_sd_bottom", R.drawable.sel_sd_bottom, 100, 100, 512, 84, false, false);
	imageDrawer.register("sel_sd_jin", R.drawable.sel_sd_jin, 100, 100, 128, 128, false, false);
	imageDrawer.register("sel_sd_yin", R.drawable.sel_sd_yin, 100, 100, 128, 128, false, false);
	imageDrawer.register("sel_sd_tong", R.drawable.sel_sd_tong, 100, 100, 128, 128, false, false);
	


	imageDrawer.register("sel_sd_selbord", R.drawable.sel_sd_selbord, 100, 100, 205, 470, false, false);
	GameConfig.loadStep++;
	
	// The "_a" set is registered at 205 by 470 and the "_b" set at 180 by 430. Keys sd0 to sd7 map
	// to the resources in the order listed, not in the order of the numbers in the resource names.
	imageDrawer.register("sd0_a", R.drawable.sd_l41_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd1_a", R.drawable.sd_l31_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd2_a", R.drawable.sd_l21_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd3_a", R.drawable.sd_l01_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd4_a", R.drawable.sd_l42_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd5_a", R.drawable.sd_l32_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd6_a", R.drawable.sd_l11_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd7_a", R.drawable.sd_l32_a, 100, 100, 205, 470, false, false);
	GameConfig.loadStep++;
	
	
	imageDrawer.register("sd0_b", R.drawable.sd_l41_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd1_b", R.drawable.sd_l31_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd2_b", R.drawable.sd_l21_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd3_b", R.drawable.sd_l01_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd4_b", R.drawable.sd_l42_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd5_b", R.drawable.sd_l32_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd6_b", R.drawable.sd_l11_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd7_b", R.drawable.sd_l32_b, 100, 100, 180, 430, false, false);
	
	imageDrawer.register("duihuan", R.drawable.duihuan, 100, 100, 128, 64, false, false);
	GameConfig.loadStep++;
	
	// The car keys are numbered from 00 while the resources are numbered from 01, so key carNN
	// shows resource car(NN+1). For example, "car03" shows car04.
	imageDrawer.register("car00", R.drawable.car01, 100, 100, 512, 256, false, false);
	imageDrawer.register("car01", R.drawable.car02, 100, 100, 512, 256, false, false);
	imageDrawer.register("car02", R.drawable.car03, 100, 100, 512, 256, false, false);
	imageDrawer.register("car03", R.drawable.car04, 100, 100, 512, 256, false, false);
	imageDrawer.register("car04", R.drawable.car05, 100, 100, 512, 256, false, false);
	imageDrawer.register("car05", R.drawable.car06, 100, 100, 512, 256, false, false);
	imageDrawer.register("car06", R.drawable.car07, 100, 100, 512, 256, false, false);
	
	GameConfig.loadStep++;
	
	imageDrawer.register("a512_512", R.drawable.a512_512, 100, 100, 512, 512, false, false);
	
	// The same offset by one holds here and in the car_b set: "car_a_00" is car_a_01.
	imageDrawer.register("car_a_00", R.drawable.car_a_01, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_01", R.drawable.car_a_02, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_02", R.drawable.car_a_03, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_03", R.drawable.car_a_04, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_04", R.drawable.car_a_05, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_05", R.drawable.car_a_06, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_06", R.drawable.car_a_07, 100, 100, 128, 64, false, false);
	
	GameConfig.loadStep++;
	
	imageDrawer.register("car_b_00", R.drawable.car_b_01, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_01", R.drawable.car_b_02, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_02", R.drawable.car_b_03, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_03", R.drawable.car_b_04, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_04", R.drawable.car_b_05, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_05", R.drawable.car_b_06, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_06", R.drawable.car_b_07, 100, 100, 128, 64, false, false);
	
	
	
	imageDrawer.register("vcap_l", R.drawable.car3d_spbg_l, 100, 100, 16, 16, false, false);
	imageDrawer.register("vcap_2", R.drawable.car3d_spbg_2, 100, 100, 16, 16, false, false);
	
imageDrawer.register("speed_2", R.drawable.car3d_speed_2, 100, 100, 168, 32, false, false);
	GameConfig.loadStep++;
	
	imageDrawer.register("ui_set", R.drawable.ui_set, 100, 100, 256, 64, false, false);
	imageDrawer.register("ui_set_1", R.drawable.ui_set_01, 100, 100, 256, 64, false, false);
	
	imageDrawer.register("ui_quit", R.drawable.ui_quit, 100, 100, 256, 64, false, false);
	imageDrawer.register("ui_quit_1", R.drawable.ui_quit_01, 100, 100, 256, 64, false, false);
	
	GameConfig.loadStep++;
	
	imageDrawer.register("ui_help", R.drawable.ui_help, 100, 100, 256, 64, false, false);
	imageDrawer.register("ui_help_1", R.drawable.ui_help_01, 100, 100, 256, 64, false, false);
	
	imageDrawer.register("ui_about", R.drawable.ui_about, 100, 100, 256, 64, false, false);
	imageDrawer.register("ui_about_1", R.drawable.ui_about_01, 100, 100, 256, 64, false, false);
	
	
	imageDrawer.register("bas", R.drawable.ui_button_more, 450, 388, 256, 64, false, false);
	imageDrawer.register("bas_1", R.drawable.ui_button_more_01, 450, 388, 256, 64, false, false);

	GameConfig.loadStep++;
	GameConfig.loadStep++;
	
	imageDrawer.register("ui_light_01", R.drawable.ui_light_01, 100, 100, 64, 64, false, false);
	imageDrawer.register("ui_light_02", R.drawable.ui_light_02, 100, 100, 64, 64, false, false);

	GameConfig.loadStep++;
	GameConfig.loadStep++;
	GameConfig.loadStep++;
	GameConfig.loadStep++;
	
	imageDrawer.register("maximum_speed", R.drawable.maximum_speed, 100, 100, 256, 32, false, false);
	imageDrawer.register("acceleration", R.drawable.acceleration, 100, 100, 256, 32, false, false);
	imageDrawer.register("control", R.drawable.control, 100, 100, 256, 32, false, false);
	
	imageDrawer.register("acceleration_1", R.drawable.acceleration_1, 100, 100, 256, 40, false, false);
	imageDrawer.register("acceleration_2", R.drawable.acceleration_2, 100, 100, 16, 20, false, false);
	imageDrawer.register("acceleration_3", R.drawable.acceleration_3, 100, 100, 256, 32, false, false);
	imageDrawer.register("acceleration_4", R.drawable.acceleration_4, 100, 100, 32, 20, false, false);
	
	imageDrawer.register("chebiao_back", R.drawable.chebiao_back, 100, 100, 775, 64, false, false);
	
	imageDrawer.register("jiage", R.drawable.jiage, 100, 100, 256, 64, false, false);

	GameConfig.loadStep ++;
	
	
	// These keys are the digit characters themselves, plus ".", each at 32 by 32.
	imageDrawer.register("0", 		R.drawable.c0, 100, 100, 32, 32, false, false);
	imageDrawer.register("1", 		R.drawable.c1, 100, 100, 32, 32, false, false);
	imageDrawer.register("2", 		R.drawable.c2, 100, 100, 32, 32, false, false);
	imageDrawer.register("3", 		R.drawable.c3, 100, 100, 32, 32, false, false);
	imageDrawer.register("4", 		R.drawable.c4, 100, 100, 32, 32, false, false);
	imageDrawer.register("5", 		R.drawable.c5, 100, 100, 32, 32, false, false);
	imageDrawer.register("6", 		R.drawable.c6, 100, 100, 32, 32, false, false);
	imageDrawer.register("7", 		R.drawable.c7, 100, 100, 32, 32, false, false);
	imageDrawer.register("8", 		R.drawable.c8, 100, 100, 32, 32, false, false);
	imageDrawer.register("9", 		R.drawable.c9, 100, 100, 32, 32, false, false);
	imageDrawer.register(".", 		R.drawable.dot_03, 100, 100, 32, 32, false, false);
	
	imageDrawer.register("s", 		R.drawable.s, 100, 100, 32, 32, false, false);
	imageDrawer.register("km", 		R.drawable.km, 100, 100, 32, 32, false, false);
	
	
	GameConfig.loadStep ++;
	
// Each digit set below uses its own prefix (m, mib_, miw_, s, sm, sdm_, sdm_c, sdms_, sdmss_).
// Each prefix followed by 0 to 9 forms a full set of ten names.
imageDrawer.register("m0", 		R.drawable.m0, 100, 100, 32, 32, false, false);
imageDrawer.register("m1", 		R.drawable.m1, 100, 100, 32, 32, false, false);
imageDrawer.register("m2", 		R.drawable.m2, 100, 100, 32, 32, false, false);
imageDrawer.register("m3", 		R.drawable.m3, 100, 100, 32, 32, false, false);
imageDrawer.register("m4", 		R.drawable.m4, 100, 100, 32, 32, false, false);
imageDrawer.register("m5", 		R.drawable.m5, 100, 100, 32, 32, false, false);
imageDrawer.register("m6", 		R.drawable.m6, 100, 100, 32, 32, false, false);
imageDrawer.register("m7", 		R.drawable.m7, 100, 100, 32, 32, false, false);
imageDrawer.register("m8", 		R.drawable.m8, 100, 100, 32, 32, false, false);
imageDrawer.register("m9", 		R.drawable.m9, 100, 100, 32, 32, false, false);

	GameConfig.loadStep ++;
	
		
		imageDrawer.register("mib_0", 		R.drawable.mib_0, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_1", 		R.drawable.mib_1, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_2", 		R.drawable.mib_2, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_3", 		R.drawable.mib_3, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_4", 		R.drawable.mib_4, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_5", 		R.drawable.mib_5, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_6", 		R.drawable.mib_6, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_7", 		R.drawable.mib_7, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_8", 		R.drawable.mib_8, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_9", 		R.drawable.mib_9, 100, 100, 32, 32, false, false);
		
		imageDrawer.register("mib_x", 		R.drawable.mib_x, 100, 100, 32, 32, false, false);
		
		GameConfig.loadStep ++;
		
		
		imageDrawer.register("miw_0", 		R.drawable.miw_0, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_1", 		R.drawable.miw_1, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_2", 		R.drawable.miw_2, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_3", 		R.drawable.miw_3, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_4", 		R.drawable.miw_4, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_5", 		R.drawable.miw_5, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_6", 		R.drawable.miw_6, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_7", 		R.drawable.miw_7, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_8", 		R.drawable.miw_8, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_9", 		R.drawable.miw_9, 100, 100, 32, 32, false, false);
		
		imageDrawer.register("miw_x", 		R.drawable.miw_x, 100, 100, 32, 32, false, false);
	GameConfig.loadStep ++;

	imageDrawer.register("s0", 		R.drawable.s0, 100, 100, 32, 32, false, false);
	imageDrawer.register("s1", 		R.drawable.s1, 100, 100, 32, 32, false, false);
	imageDrawer.register("s2", 		R.drawable.s2, 100, 100, 32, 32, false, false);
	imageDrawer.register("s3", 		R.drawable.s3, 100, 100, 32, 32, false, false);
	imageDrawer.register("s4", 		R.drawable.s4, 100, 100, 32, 32, false, false);
	imageDrawer.register("s5", 		R.drawable.s5, 100, 100, 32, 32, false, false);
	imageDrawer.register("s6", 		R.drawable.s6, 100, 100, 32, 32, false, false);
	imageDrawer.register("s7", 		R.drawable.s7, 100, 100, 32, 32, false, false);
	imageDrawer.register("s8", 		R.drawable.s8, 100, 100, 32, 32, false, false);
	imageDrawer.register("s9", 		R.drawable.s9, 100, 100, 32, 32, false, false);
	//小字体
	GameConfig.loadStep ++;
	

	imageDrawer.register("sm0", 		R.drawable.sm0, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm1", 		R.drawable.sm1, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm2", 		R.drawable.sm2, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm3", 		R.drawable.sm3, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm4", 		R.drawable.sm4, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm5", 		R.drawable.sm5, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm6", 		R.drawable.sm6, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm7", 		R.drawable.sm7, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm8", 		R.drawable.sm8, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm9", 		R.drawable.sm9, 100, 100, 32, 32, false, false);
	
	
	
	GameConfig.loadStep ++;
	imageDrawer.register("sdm_0", 		R.drawable.sdm_0, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_1", 		R.drawable.sdm_1, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_2", 		R.drawable.sdm_2, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_3", 		R.drawable.sdm_3, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_4", 		R.drawable.sdm_4, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_5", 		R.drawable.sdm_5, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_6", 		R.drawable.sdm_6, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_7", 		R.drawable.sdm_7, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_8", 		R.drawable.sdm_8, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_9", 		R.drawable.sdm_9, 100, 100, 32, 32, false, false);
	// The colon entry borrows the sdms_maohao resource, so "sdm_:" and "sdms_:" show the same
	// image.
	imageDrawer.register("sdm_:", 		R.drawable.sdms_maohao, 100, 100, 32, 32, false, false);

	GameConfig.loadStep ++;
	
	imageDrawer.register("sdm_c0", 		R.drawable.sdm_c0, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c1", 		R.drawable.sdm_c1, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c2", 		R.drawable.sdm_c2, 100, 100, 32, 32, false, false);
	
	imageDrawer.register("sdm_c3", 		R.drawable.sdm_c3, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c4", 		R.drawable.sdm_c4, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c5", 		R.drawable.sdm_c5, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c6", 		R.drawable.sdm_c6, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c7", 		R.drawable.sdm_c7, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c8", 		R.drawable.sdm_c8, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c9", 		R.drawable.sdm_c9, 100, 100, 32, 32, false, false);
	
	
	//竞赛.及名次
	GameConfig.loadStep ++;
	
	// Each rank image is paired with a key ending in "c".
	imageDrawer.register("sdm_jl", 		R.drawable.sdm_jl, 100, 100, 64, 32, false, false);
	imageDrawer.register("sdm_jlc", 		R.drawable.sdm_jl, 100, 100, 64, 32, false, false);
	
	imageDrawer.register("sdm_no1", 		R.drawable.sdm_no1, 100, 100, 64, 32, false, false);
	imageDrawer.register("sdm_no1c", 		R.drawable.sdm_no1c, 100, 100, 64, 32, false, false);
	
	imageDrawer.register("sdm_no2", 		R.drawable.sdm_no2, 100, 100, 64, 32, false, false);
	imageDrawer.register("sdm_no2c", 		R.drawable.sdm_no2c, 100, 100, 64, 32, false, false);
	
	imageDrawer.register("sdm_no3", 		R.drawable.sdm_no3, 100, 100, 64, 32, false, false);
	imageDrawer.register("sdm_no3c", 		R.drawable.sdm_no3c, 100, 100, 64, 32, false, false);



//分数	
GameConfig.loadStep ++;
	

imageDrawer.register("sdms_0", 		R.drawable.sdms_0, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_1", 		R.drawable.sdms_1, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_2", 		R.drawable.sdms_2, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_3", 		R.drawable.sdms_3, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_4", 		R.drawable.sdms_4, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_5", 		R.drawable.sdms_5, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_6", 		R.drawable.sdms_6, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_7", 		R.drawable.sdms_7, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_8", 		R.drawable.sdms_8, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_9", 		R.drawable.sdms_9, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_m", 		R.drawable.sdms_m, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdms_:", 		R.drawable.sdms_maohao, 100, 100, 32, 32, false, false);
	


GameConfig.loadStep ++;
	

		imageDrawer.register("sdmss_0", 		R.drawable.sdmss_0, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_1", 		R.drawable.sdmss_1, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_2", 		R.drawable.sdmss_2, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_3", 		R.drawable.sdmss_3, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_4", 		R.drawable.sdmss_4, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_5", 		R.drawable.sdmss_5, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_6", 		R.drawable.sdmss_6, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_7", 		R.drawable.sdmss_7, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_8", 		R.drawable.sdmss_8, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_9", 		R.drawable.sdmss_9, 100, 100, 32, 32, false, false);
		// "sdmss_m" is drawn from the sdms_m resource, so it looks the same as "sdms_m".
		imageDrawer.register("sdmss_m", 		R.drawable.sdms_m, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_:", 		R.drawable.sdmss_maohao, 100, 100, 32, 32, false, false);
		
		//无损行驶
GameConfig.loadStep ++;
		
		imageDrawer.register("sdm_wusunxingshi", 		R.drawable.sdm_wusunxingshi, 100, 100, 128, 32, false, false);
		imageDrawer.register("sdm_chaoguo", 		R.drawable.sdm_chaoguo, 100, 100, 128, 32, false, false);
		imageDrawer.register("sdm_huode", 		R.drawable.sdm_huode, 100, 100, 128, 32, false, false);
				imageDrawer.register("sdms_weiwancheng", 		R.drawable.sdms_weiwancheng, 100, 100, 128, 32, false, false);
		imageDrawer.register("sdm_baochi", 		R.drawable.sdm_baochi, 100, 100, 128, 32, false, false);


		GameConfig.loadStep ++;
		
		
		imageDrawer.register("o_huodeqian", 		R.drawable.o_huodeqian,100, 100, 256, 64, false, false);
		
		imageDrawer.register("o_chaoguo", 		R.drawable.o_chaoguo,100, 100, 256, 64, false, false);
		
		imageDrawer.register("o_chaoguoqian", 		R.drawable.o_chaoguoqian,100, 100, 256, 64, false, false);
		
		
		imageDrawer.register("o_keep", 		R.drawable.o_keep,100, 100, 256, 64, false, false);
		
		imageDrawer.register("o_wusunhui", 		R.drawable.o_wusunhui,100, 100, 256, 64, false, false);
		
		
		imageDrawer.register("s_jia", 		R.drawable.s_jia,100, 100, 32, 32, false, false);
		imageDrawer.register("s_jian", 		R.drawable.s_jian,100, 100, 32, 32, false, false);
		
		
		
		GameConfig.loadStep ++;
		
		imageDrawer.register("s_buy", 		R.drawable.goumai_ui,100, 100, 512, 256, false, false);
		
		imageDrawer.register("s_left", 		R.drawable.left_02,100, 100, 64, 64, false, false);
		
		imageDrawer.register("s_right", 		R.drawable.right_02,100, 100, 64, 64, false, false);
		
		
		
		
		// Shop items are keyed item0 to item2. Code that builds these names from an index needs
		// the index to stay between 0 and 2.
		imageDrawer.register("item0", 		R.drawable.ui_jisu,100, 100, 256, 64, false, false);
		
		imageDrawer.register("item1", 		R.drawable.ui_liehuo,100, 100, 256, 64, false, false);
		
		imageDrawer.register("item2", 		R.drawable.ui_shuanglei,100, 100, 256, 64, false, false);
		
		imageDrawer.register("buyMoney", 		R.drawable.ui_goumai,100, 100, 256, 64, false, false);
		
		
		imageDrawer.register("ui_return", 		R.drawable.ui_return,100, 100, 128, 64, false, false);
		
		imageDrawer.register("ui_shuliang",R.drawable.ui_shuliang, 100, 100, 128, 32, false, false);
		
		imageDrawer.register("ui_zongjia", 		R.drawable.ui_zongjia,100, 100, 128, 32, false, false);
		
		imageDrawer.register("ui_sure", 		R.drawable.ui_sure,100, 100, 128, 64, false, false);
		
		imageDrawer.register("wan", 		R.drawable.wan,100, 100, 32, 32, false, false);
		
		
		GameConfig.loadStep ++;
		
		// Names run from 1 to 22 with no zero entry, unlike the car keys, so an index that starts
		// at 0 needs one added before building the key.
		imageDrawer.register("sd_name1", 		R.drawable.name01,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name2", 		R.drawable.name02,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name3", 		R.drawable.name03,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name4", 		R.drawable.name04,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name5", 		R.drawable.name05,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name6", 		R.drawable.name06,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name7", 		R.drawable.name07,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name8", 		R.drawable.name08,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name9", 		R.drawable.name09,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name10", 		R.drawable.name10,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name11", 		R.drawable.name11,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name12", 		R.drawable.name12,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name13", 		R.drawable.name13,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name14", 		R.drawable.name14,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name15", 		R.drawable.name15,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name16", 		R.drawable.name16,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name17", 		R.drawable.name17,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name18", 		R.drawable.name18,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name19", 		R.drawable.name19,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name20", 		R.drawable.name20,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name21", 		R.drawable.name21,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name22", 		R.drawable.name22,100, 100, 128, 32, false, false);
		
		
		GameConfig.loadStep ++;
		
		
		// Each plain name key has a matching key ending in "c" that uses the "_a" version of the
		// same resource.
		imageDrawer.register("sd_name1c", 		R.drawable.name01_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name2c", 		R.drawable.name02_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name3c", 		R.drawable.name03_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name4c", 		R.drawable.name04_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name5c", 		R.drawable.name05_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name6c", 		R.drawable.name06_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name7c", 		R.drawable.name07_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name8c", 		R.drawable.name08_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name9c", 		R.drawable.name09_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name10c", 		R.drawable.name10_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name11c", 		R.drawable.name11_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name12c", 		R.drawable.name12_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name13c", 		R.drawable.name13_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name14c", 		R.drawable.name14_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name15c", 		R.drawable.name15_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name16c", 		R.drawable.name16_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name17c", 		R.drawable.name17_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name18c", 		R.drawable.name18_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name19c", 		R.drawable.name19_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name20c", 		R.drawable.name20_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name21c", 		R.drawable.name21_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name22c", 		R.drawable.name22_a,100, 100, 128, 32, false, false);

		
		
		
		
		GameConfig.loadStep ++;
		imageDrawer.register("money01", 		R.drawable.money01,100, 100, 128, 35, false, false);
		
		imageDrawer.register("money02", 		R.drawable.money02,100, 100, 256, 64, false, false);

		
		imageDrawer.register("money05", 		 R.drawable.money05,100, 100, 256, 64, false, false);

		imageDrawer.register("s_money04",  R.drawable.s_money04,100, 100, 256, 64, false, false);
		
		
		
		// Car name images are keyed 0 to 6, seven entries, the same count as the car, car_a and
		// car_b sets.
		imageDrawer.register("select_carname_0", 		R.drawable.select_carname_0,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_1", 		R.drawable.select_carname_1,100, 100, 512, 64, false, false);

		
		imageDrawer.register("select_carname_2", 		R.drawable.select_carname_2,100, 100, 512, 64, false, false);

		
		imageDrawer.register("select_carname_3", 		R.drawable.select_carname_3,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_4", 		R.drawable.select_carname_4,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_5", 		R.drawable.select_carname_5,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_6", 		R.drawable.select_carname_6,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_bg", 		R.drawable.select_carname_bg,100, 100, 512, 64, false, false);
		
		GameConfig.loadStep ++;
		imageDrawer.register("best", 
				R.drawable.best,
				100,
				100,
				128,
				32, false, false);
		
		// The registered name is spelled "afte_the_model" while the resource is after_the_model.
		// Lookups must use the registered spelling.
		imageDrawer.register("afte_the_model", 
				R.drawable.after_the_model,
				100,
				100,
				100,
				20, false, false);
		
		
		imageDrawer.register("standard_mode", 
				R.drawable.standard_mode,
				100,
				100,
				128,
				32, false, false);
		
		imageDrawer.register("survival_mode", 
				R.drawable.survival_mode,
				100,
				100,
				128,
				32, false, false);
			GameConfig.loadStep ++;

	    imageDrawer.register("ui_shop", 
				R.drawable.ui_shop,
				100,
				100,
				128,
				128, false, false);
	    
	    imageDrawer.register("danjia01", 
	    		R.drawable.danjia01,
	    		100,
	    		100,
	    		128,
	    		32, false, false);
	    
	    imageDrawer.register("danjia02", 
	    		R.drawable.danjia02,
	    		100,
	    		100,
	    		128,
	    		32, false, false);
	    
	    imageDrawer.register("danjia03", 
	    		R.drawable.danjia03,
	    		100,
	    		100,
	    		128,
	    		32, false, false);
	    
	    GameConfig.loadStep ++;
	    
	    imageDrawer.register("login_back", 
	    		R.drawable.login_back,
	    		100,
	    		100,
	    		64,
	    		64, false, false);
	    
	    
	    
	    GameConfig.loadStep ++;
	    GameConfig.loadStep ++;
	    
	    imageDrawer.register("ui_set_logo", 
	    		R.drawable.ui_set_02,
	    		100,
	    		100,
	    		128,
	    		64, false, false);
	    
	    
		
		GameConfig.loadStep ++;
		
	      // These lookups must stay after the "lock" and "bas" registrations. Moved above them,
	      // they would run before those names exist in the drawer.
	      this.lockTexture = imageDrawer.get("lock");
		
		 this.backgroundItem = imageDrawer.get("bas");
		
		 // The background image is picked through two tables: selectedIndexes[0] must be a valid
		 // index into GameData.imageIds, or this line throws before the remaining load steps run.
		 this.backgroundLayer = new GlTexture(gl, 220, 140,  appContext.getResources().openRawResource(GameData.imageIds[GameData.selectedIndexes[0]]), false);
			 // The first entry of the texture's alpha array is set right after creation, before
			 // anything can draw the texture.
			 this.backgroundLayer.alpha[0] = -1;
			 BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inDither = true;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				
				
	// 载入进度
			
				GameConfig.loadStep   ++;
				// These trailing increments add nothing but progress counts. They are part of the
				// final value the counter reaches, so they cannot be dropped on their own.
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
		
		// The state is read before it is overwritten, so setScreen receives the screen that was
		// active when loading began, not 1. Swapping these lines would always pass 1.
		final int previousScreen = GameMenu.screenState;

		// screenState is forced to 1 before setScreen runs, so any code that reads
		// GameMenu.screenState during that call sees 1 rather than the earlier value.
		GameMenu.screenState = 1;

		// This runs only after every texture and drawer entry above is in place, so the screen
		// being entered can look up any of the registered names.
		setScreen(previousScreen);

		// The array is recreated with seven slots on every texture load, and each slot holds null
		// until something fills it. Code that reads shopItems must handle null entries.
		shopItems = new ShopItem[7];

	}

	
}
