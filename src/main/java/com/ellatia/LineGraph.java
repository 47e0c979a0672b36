/*
 * Builds three achartengine line charts from the profile and diary cursors supplied by ManageData:
 * weight, waist, and the mood, fatigue and nausea scores. Each view method first scales margins
 * and text sizes by the screen's ratio to an 800 by 480 pixel reference. It then walks the diary
 * cursor, merging consecutive rows with the same week value into one averaged point, and sets the
 * x axis to run from 0 to one past the last week. The weight chart also draws a band of expected
 * weight, built from the profile weight and the gain range that weightGain picks from the BMI. The
 * profile-derived fields are instance state shared between calls; they are overwritten only when a
 * profile row is found, so otherwise they keep earlier values or their defaults.
 */
package com.ellatia;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineGraph {
	int color = Color.argb(0, 255, 255, 255);
	ManageData manageData;
	Cursor cursor;
	MyCharts graphs = new MyCharts();
	
	/**
	 * Profile weight, in weightUnit, that anchors the expected-gain band; it stays zero until a
	 * profile row is read.
	 */
	float weight=0;
	/**
	 * Lower and upper expected gain set by weightGain; weightView adds them to weight for the
	 * band's last point and uses maxWeight in the y-axis maximum.
	 */
	float minWeight=0;
	float maxWeight=0;
	float bmi=0;
	/**
	 * Unit strings read from the profile; the y-axis titles test them against "kg" and "cm", and
	 * any other value is labelled lb or in.
	 */
	String weightUnit="kg";
	String waistUnit="cm";
	/**
	 * Ratios of the screen to an 800 by 480 pixel reference, recomputed at the start of each view
	 * method; a 1080 by 1920 screen gives 2.4 for height and 2.25 for width.
	 */
	float screenHeightRef;
	float screenWidthRef;
	
	private static final String TAG="LineGraph";
	private static final int DUE_DATE=1;
	
	// C_PROFILE
	private static final int C_PROFILE_HEIGHT_UNIT=1;
	private static final int C_PROFILE_HEIGHT=2;
	private static final int C_PROFILE_WEIGHT_UNIT=3;
	private static final int C_PROFILE_WEIGHT=4;
	private static final int C_PROFILE_BMI=5;
	
	// DIARY
	private static final int DATE=1;
	private static final int WEIGHT=2;
	private static final int WAIST=3;
	private static final int MOOD=4;
	private static final int FATIGUE=5;
	private static final int NAUSEA=6;
	/**
	 * Column holding the week each diary row belongs to; rows sharing a week must be adjacent in
	 * the cursor for the averaging loops to merge them into one point.
	 */
	private static final int DIARY_WEEK=9;

	/**
	 * Reads the profile before the diary because weightGain, the band and the y-axis maximum all
	 * need weight, bmi and weightUnit.
	 */
	public GraphicalView weightView(Context context){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenHeightRef  = metrics.heightPixels/800f;
		screenWidthRef  = metrics.widthPixels/480f;

		manageData=new ManageData(context);
		TimeSeries currentSeries = new TimeSeries("Weight");
		TimeSeries Maxseries = new TimeSeries("Max Weight");
		TimeSeries Minseries = new TimeSeries("Min Weight");
		int count=0;
		float weightSum=0;
		float upperLimit=0;
		int week=0;
		
		manageData.open();
		cursor=manageData.getProfile();
		manageData.close();
		
		if(cursor.moveToFirst()&&cursor.getCount()!=0){ // profile information 을 불러온다.
			weightUnit=cursor.getString(C_PROFILE_WEIGHT_UNIT);
			weight=cursor.getFloat(C_PROFILE_WEIGHT);
			bmi=cursor.getFloat(C_PROFILE_BMI);
			// weightGain must run after weightUnit is read, since it converts the gain range to
			// pounds when the unit is "lb".
			weightGain();
			cursor.close();
			
			// The band starts at the current weight at x 0, widens to +1 and +2 at x 12, and ends
			// at +minWeight and +maxWeight at x 42; with weight 60 kg and bmi 22 the last points
			// are 71.5 and 76.
			Minseries.add(0, weight);
			Maxseries.add(0, weight);
			Minseries.add(40-28, weight+1);
			Maxseries.add(40-28, weight+2);
			Minseries.add(70-28, weight+minWeight);
			Maxseries.add(70-28, weight+maxWeight);
			
		}else{
			cursor.close();
		}

		manageData.open();
		cursor=manageData.getDiaryInfo();
		manageData.close();
		
		// For an empty cursor, moveToFirst fails and isAfterLast is true, so the loop is skipped,
		// week stays 0 and the chart shows only the band.
		cursor.moveToFirst();
	
		if(cursor.getCount()>0) { // 0이면 아무것도 그리지 않는다.
			count=0;
			week = cursor.getInt(DIARY_WEEK);
		}
		
		// Each pass either consumes a row of the current week or, when the week changes, emits the
		// finished week and switches week without advancing, so that row is read again under its
		// new week. Example: weights 60, 0 and 61 in week 3, then 62 in week 4, give count 2 and
		// the point (3, 60.5) when the week-4 row is met.
		while (!cursor.isAfterLast()) {
			if (cursor.getInt(DIARY_WEEK)==week){
				if(cursor.getFloat(WEIGHT)!=0){ // 0 이면 현재 date에 해당하는 weight 데이터가 없다는 의미이다.
					count++;
					weightSum = weightSum + cursor.getFloat(WEIGHT);
				}
				cursor.moveToNext();
			}else{
				// A week whose rows all had weight 0 adds no point.
				if(count!=0)// 해당 week가 다 차면 series에 추가한다.
				{
					currentSeries.add(week, weightSum/count);
					// upperLimit keeps the highest weekly average for the y-axis maximum.
					if (upperLimit < weightSum/count)
						upperLimit=weightSum/count;
				}
				count=0;
				weightSum=0;
				week=cursor.getInt(DIARY_WEEK);
			}
		}
        
		// The loop ends on the last row without meeting a new week, so the final week is emitted
		// here.
		if(count!=0){
			if(upperLimit < weightSum/count)
				upperLimit=weightSum/count;
			currentSeries.add(week, weightSum/count);
		}
		cursor.close();
		
		// Series are added as Max, Min, current, and the renderers below are added in the same
		// order because each series is drawn with the renderer at its index. Min's opaque fill
		// matches the background, so drawn after Max's translucent fill it leaves colour only
		// between the two lines.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(Maxseries);
        dataset.addSeries(Minseries);
		dataset.addSeries(currentSeries);
		
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

		XYSeriesRenderer Max = new XYSeriesRenderer();
		Max.setColor(0xfff7931e);
		Max.setLineWidth(2);
    	Max.setFillBelowLine(true);
		Max.setFillBelowLineColor(0x2fffd889);

        XYSeriesRenderer Min = new XYSeriesRenderer();
        Min.setColor(0xff8ec239); 
        Min.setLineWidth(2);
        Min.setFillBelowLine(true);
        Min.setFillBelowLineColor(0xffecf7db);

        
        XYSeriesRenderer current = new XYSeriesRenderer();
        current.setColor(0xff154916); 
        current.setLineWidth(3);
        current.setPointStyle(PointStyle.CIRCLE);
        current.setFillPoints(true);
        
        // Margins are top, left, bottom and right in pixels, scaled from the reference; at 1080 by
        // 1920 they become 60, 90, 60 and 45.
        mRenderer.setMargins(new int[] {(int)(25*screenHeightRef), (int)(40*screenWidthRef), (int)(25*screenHeightRef), (int)(20*screenWidthRef)});

        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(0xffecf7db);
        mRenderer.setMarginsColor(0xffecf7db);
        mRenderer.addSeriesRenderer(Max);
        mRenderer.addSeriesRenderer(Min);
        mRenderer.addSeriesRenderer(current);
        mRenderer.setYLabelsColor(0,Color.BLACK);
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setLabelsTextSize(18*screenHeightRef);
        mRenderer.setAxesColor(Color.BLACK);
        mRenderer.setLabelsColor(Color.BLACK);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setXTitle("Week");

        if(weightUnit.equals("kg"))
        	mRenderer.setYTitle("Weight (kg)");
        else
        	mRenderer.setYTitle("Weight (lb)");
      	// This later setLabelsColor call replaces the black set above.
      	mRenderer.setLabelsColor(0xff418614);
        mRenderer.setAxisTitleTextSize(13*screenHeightRef);
        mRenderer.setLegendTextSize(16*screenHeightRef);
        mRenderer.setPointSize(5*screenHeightRef);

        mRenderer.setXLabels(10);
        mRenderer.setYLabels(10);
        
        // A negative week is clamped so the x axis still spans at least 0 to 1; otherwise the
        // maximum is the last week plus one, e.g. 21 when the last rows belong to week 20.
        if(week<0)
        	week=0;
        mRenderer.setXAxisMax(week+1);
        mRenderer.setXAxisMin(0);
        // The y axis tops out 10 above whichever is higher, the highest weekly average or the
        // band's top; with weight 60 and maxWeight 16 the band top is 76, so averages up to 76
        // give 86. Pan and zoom stay within x 0 to 43 and that same y range.
        if(upperLimit > maxWeight+weight) {
        	mRenderer.setYAxisMax(upperLimit+10);
            mRenderer.setPanLimits(new double[] {0, 43, 0,upperLimit+10});
            mRenderer.setZoomLimits(new double[] {0, 43,0, upperLimit+10});
        }
        else {
            mRenderer.setYAxisMax(maxWeight+weight+10);
            mRenderer.setPanLimits(new double[] {0, 43, 0,maxWeight+weight+10});
            mRenderer.setZoomLimits(new double[] {0, 43,0, maxWeight+weight+10});
        }
        mRenderer.setYAxisMin(0);

        
        return ChartFactory.getLineChartView(context, dataset, mRenderer);

	}
	
	/**
	 * Uses the same weekly grouping as weightView but on the waist column, with no expected band,
	 * so the y range comes from the data alone.
	 */
	public GraphicalView waistView(Context context){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenHeightRef  = metrics.heightPixels/800f;
		screenWidthRef  = metrics.widthPixels/480f;

		manageData=new ManageData(context);
		TimeSeries currentSeries = new TimeSeries("Waist");
		int count=0;
		float waistSum=0;
		float upperLimit=0;
		int week=0;
		
		manageData.open();
		cursor=manageData.getProfile();
		manageData.close();
		
		if(cursor.moveToFirst()&&cursor.getCount()!=0){ // profile information 을 불러온다.
			// The waist unit is read from the profile's height-unit column; without a profile row,
			// waistUnit keeps its last or default value.
			waistUnit=cursor.getString(C_PROFILE_HEIGHT_UNIT);
			cursor.close();
		}else{
			cursor.close();
		}

		manageData.open();
		cursor=manageData.getDiaryInfo();
		manageData.close();
		
		cursor.moveToFirst();
	
		if(cursor.getCount()>0) { // 0이면 아무것도 그리지 않는다.
			count=0;
			week = cursor.getInt(DIARY_WEEK);
		}
		
		while (!cursor.isAfterLast()) {
			if (cursor.getInt(DIARY_WEEK)==week){
				if(cursor.getFloat(WAIST)!=0){ // 0 이면 현재 date에 해당하는 waist 데이터가 없다는 의미이다.
					count++;
					waistSum = waistSum + cursor.getFloat(WAIST);
				}
				cursor.moveToNext();

			}else{
				if(count!=0)// 해당 week가 다 차면 series에 추가한다.
				{
					currentSeries.add(week,(double)waistSum/count);
					if (upperLimit < waistSum/count)
						upperLimit=waistSum/count;
				}
				count=0;
				waistSum=0;
				week=cursor.getInt(DIARY_WEEK);
			} 
		}
		
		if(count!=0){
			if(upperLimit < waistSum/count)
				upperLimit=waistSum/count;
			currentSeries.add(week,(double)waistSum/count);
		}
		cursor.close();
		
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(currentSeries);

        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();

        XYSeriesRenderer current = new XYSeriesRenderer();
        current.setColor(0xff154916); 
        current.setLineWidth(3);
        current.setPointStyle(PointStyle.CIRCLE);
        current.setFillPoints(true);

        mRenderer.setMargins(new int[] {(int)(25*screenHeightRef), (int)(40*screenWidthRef), (int)(25*screenHeightRef), (int)(20*screenWidthRef)});

        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(0xffecf7db);
        mRenderer.setMarginsColor(0xffecf7db);
        mRenderer.addSeriesRenderer(current);

        mRenderer.setYLabelsColor(0,Color.BLACK);
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setLabelsTextSize(18*screenHeightRef);
        mRenderer.setAxesColor(Color.BLACK);
        mRenderer.setLabelsColor(Color.BLACK);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setXLabels(10);
        mRenderer.setYLabels(10);
        if(waistUnit.equals("cm"))
        	mRenderer.setYTitle("Waist (cm)");
        else
        	mRenderer.setYTitle("Waist (in)");

        mRenderer.setAxisTitleTextSize(13*screenHeightRef);
        mRenderer.setLegendTextSize(16*screenHeightRef);
        mRenderer.setXTitle("Week");
      	mRenderer.setLabelsColor(0xff418614);
        mRenderer.setPointSize(5*screenHeightRef);
        if(week<0)
        	week=0;
        mRenderer.setXAxisMax(week+1);
        mRenderer.setXAxisMin(0);
        // With no waist entries, upperLimit stays 0, giving a y axis from 0 to 10.
        mRenderer.setYAxisMax(upperLimit+10);
        mRenderer.setYAxisMin(0);
        mRenderer.setPanLimits(new double[] {0, 43, 0,upperLimit+10});
        mRenderer.setZoomLimits(new double[] {0, 43,0, upperLimit+10});
        
        return ChartFactory.getLineChartView(context, dataset, mRenderer);

	}
	
	/**
	 * Averages mood, fatigue and nausea per week over every diary row, zeros included, since
	 * unlike the other views no row is skipped; a week with moods 3, 0 and 3 plots 2.
	 */
	public GraphicalView mentalView(Context context){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenHeightRef  = metrics.heightPixels/800f;
		screenWidthRef  = metrics.widthPixels/480f;

		
		manageData=new ManageData(context);
		
		TimeSeries currentSeries = new TimeSeries("Mood");
		TimeSeries currentSeries1 = new TimeSeries("Fatigue");
		TimeSeries currentSeries2 = new TimeSeries("Nausea");
		
		int count=0;
		float moodSum=0;
		float fatigueSum=0;
		float nauseaSum=0;
		int week=0;
		
		manageData.open();
		cursor=manageData.getDiaryInfo();
		manageData.close();
		
		cursor.moveToFirst();
		if(cursor.getCount()>0) { // 0이면 아무것도 그리지 않는다.
			count=0;
			week = cursor.getInt(DIARY_WEEK);
		}
	
		while (!cursor.isAfterLast()) { 
			if (cursor.getInt(DIARY_WEEK)==week){
					count++;
					moodSum = moodSum + cursor.getFloat(MOOD);
					fatigueSum = fatigueSum + cursor.getFloat(FATIGUE);
					nauseaSum = nauseaSum + cursor.getFloat(NAUSEA);
					cursor.moveToNext();

			}else{
				if(count!=0)// 해당 week가 다 차면 series에 추가한다.
				{
					currentSeries.add(week,moodSum/count);
					currentSeries1.add(week,fatigueSum/count);
					currentSeries2.add(week,nauseaSum/count);
				}
				count=0;
				moodSum=0;
				fatigueSum=0;
				nauseaSum=0;
				week=cursor.getInt(DIARY_WEEK);
			}
		}

		if(count!=0){
			currentSeries.add(week,moodSum/count);
			currentSeries1.add(week,fatigueSum/count);
			currentSeries2.add(week,nauseaSum/count);
		}
		cursor.close();
		
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// Renderers below are added as mood, fatigue, nausea to match this series order.
		dataset.addSeries(currentSeries);
		dataset.addSeries(currentSeries1);
		dataset.addSeries(currentSeries2);

        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        XYSeriesRenderer mood = new XYSeriesRenderer();
        mood.setColor(0xff154916); 
        mood.setLineWidth(3);
        mood.setPointStyle(PointStyle.CIRCLE);
        mood.setFillPoints(true);
       
        XYSeriesRenderer fatigue = new XYSeriesRenderer();
        fatigue.setColor(0xfff7931e); 
        fatigue.setLineWidth(3);
        fatigue.setPointStyle(PointStyle.CIRCLE);
        fatigue.setFillPoints(true);
        
        XYSeriesRenderer nausea = new XYSeriesRenderer();
        nausea.setColor(0xff8ec239); 
        nausea.setLineWidth(3);
        nausea.setPointStyle(PointStyle.CIRCLE);
        nausea.setFillPoints(true);
        
        mRenderer.setMargins(new int[] {(int)(25*screenHeightRef), (int)(40*screenWidthRef), (int)(25*screenHeightRef), (int)(20*screenWidthRef)});

        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(0xffecf7db);
        mRenderer.setMarginsColor(0xffecf7db);
        mRenderer.addSeriesRenderer(mood);
        mRenderer.addSeriesRenderer(fatigue);
        mRenderer.addSeriesRenderer(nausea);
        mRenderer.setYLabelsColor(0,Color.BLACK);
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setAxesColor(Color.BLACK);
        mRenderer.setLabelsColor(Color.BLACK);
        mRenderer.setPointSize(5*screenHeightRef);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT, 0);
        mRenderer.setXLabels(10);

        mRenderer.setXTitle("Week");
        mRenderer.setYTitle("Mood");
      	mRenderer.setLabelsColor(0xff418614);
        mRenderer.setAxisTitleTextSize(13*screenHeightRef);
        mRenderer.setLegendTextSize(16*screenHeightRef);
        mRenderer.setLabelsTextSize(18*screenHeightRef);
        
        if(week<0)
        	week=0;
        mRenderer.setXAxisMax(week+1);
        mRenderer.setXAxisMin(0);
        // The y range is fixed at 0 to 6 whatever the averages are, and pan and zoom cannot leave
        // it.
        mRenderer.setYAxisMax(6);
        mRenderer.setYAxisMin(0);
        mRenderer.setPanLimits(new double[] {0, 43, 0, 6});
        mRenderer.setZoomLimits(new double[] {0, 43, 0, 6});
        
        return ChartFactory.getLineChartView(context, dataset, mRenderer);
	}
	
	/**
	 * Sets minWeight and maxWeight from bmi: under 18.5 gives 12.5 to 18, under 25 gives 11.5 to
	 * 16, under 30 gives 7 to 11.5, and 30 or more gives 5 to 9, in kilograms.
	 */
	private void weightGain(){
		
		if(bmi<18.5){
			minWeight=12.5f;
			maxWeight=18;
		}
		else if(18.5<=bmi&&bmi<25){
			minWeight=11.5f;
			maxWeight=16;
		}
		else if(25<=bmi&&bmi<30){
			minWeight=7;
			maxWeight=11.5f;
		}
		else if(30<=bmi){
			minWeight=5;
			maxWeight=9;
		}
		// In pounds the range is multiplied by 2.2, so 18 kg becomes 39.6.
		if(weightUnit.equals("lb")){
			// kg to lb, truncated to two decimals
			minWeight= (int)(minWeight*2.2f*100)/100f;
			maxWeight= (int)(maxWeight*2.2f*100)/100f;
		}
		
	}
	
	
}
