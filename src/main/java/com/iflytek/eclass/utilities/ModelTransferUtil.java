/*
 * Turns the transfer model of a homework's answers into the Statistic used for analysis. It builds
 * one commit detail per answer, a count and percentage for each of four appraisal levels, and
 * copies the averages from the feedback summary. getAnswerInfoList and getAvgFeedback are read
 * without a null check, so the transfer model must carry both.
 */
package com.iflytek.eclass.utilities;

import com.iflytek.eclass.models.AnalysisHomeworkModel;
import com.iflytek.eclass.models.AnalysisHomeworkModelTransfer;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * @包名   com.iflytek.eclass.utilities 
 * @文件名 ModelTransferUtil.java
 * @功能   数据实体类转换
 */
public class ModelTransferUtil {
	
	/**
	 * 将AnalysisHomeworkModelTransfer转为AnalysisHomeworkModel
	 * @param model
	 * @return
	 */
	public static AnalysisHomeworkModel.Statistic getAnalysisStaticModel(AnalysisHomeworkModelTransfer model){
		AnalysisHomeworkModel homeworkModel = new AnalysisHomeworkModel();
		AnalysisHomeworkModel.Statistic statistic = homeworkModel.new Statistic();
		ArrayList<AnalysisHomeworkModel.CommitDetail> commitedDetails = new ArrayList<AnalysisHomeworkModel.CommitDetail>();
		ArrayList<AnalysisHomeworkModel.AppraiseStatistic> appraiseStatistic = new ArrayList<AnalysisHomeworkModel.AppraiseStatistic>();
		int wait_count = 0;
		int qualify_count = 0;
		int good_count = 0;
		int excellent_count = 0;
		float statisticCount = 0;
		for(int i = 0; i < model.getAnswerInfoList().size(); i++){
			AnalysisHomeworkModel.CommitDetail commitDetail = homeworkModel.new CommitDetail();
			// A level of -1 leaves the detail's appraise unset. Any other level is stored one
			// lower, so level 3 becomes 2, matching the last argument of the corresponding
			// AppraiseStatistic below.
			if(model.getAnswerInfoList().get(i).getAppraiseLevel() != -1){
				commitDetail.setAppraise(model.getAnswerInfoList().get(i).getAppraiseLevel()-1);
			}
			commitDetail.setTimeCost(model.getAnswerInfoList().get(i).getTimeCost());
			commitDetail.setUserName(model.getAnswerInfoList().get(i).getUserName());
			commitedDetails.add(commitDetail);
			// Only levels 1 to 4 feed the counters and statisticCount, so answers at other levels
			// do not lower the percentages.
			if(model.getAnswerInfoList().get(i).getAppraiseLevel() == 1){
				wait_count++;
				statisticCount++;
			}else if(model.getAnswerInfoList().get(i).getAppraiseLevel() == 2){
				qualify_count++;
				statisticCount++;
			}else if(model.getAnswerInfoList().get(i).getAppraiseLevel() == 3){
				good_count++;
				statisticCount++;
			}else if(model.getAnswerInfoList().get(i).getAppraiseLevel() == 4){
				excellent_count++;
				statisticCount++;
			}
		}
		// Percentages are computed in float and rounded half up to a whole number: 1 of 3 rated
		// answers gives 33.33, shown as "33%", and 2 of 3 gives "67%". The four rounded values
		// need not total 100. With no rated answers every entry is "0%" and nothing is divided by
		// zero.
		appraiseStatistic.add(homeworkModel.new AppraiseStatistic(wait_count, statisticCount > 0 ? new BigDecimal(wait_count*100/statisticCount).setScale(0, BigDecimal.ROUND_HALF_UP)+"%":"0%", "待合格", 0));
		appraiseStatistic.add(homeworkModel.new AppraiseStatistic(qualify_count, statisticCount > 0 ? new BigDecimal(qualify_count*100/statisticCount).setScale(0, BigDecimal.ROUND_HALF_UP)+"%":"0%", "合格", 1));
		appraiseStatistic.add(homeworkModel.new AppraiseStatistic(good_count, statisticCount > 0 ? new BigDecimal(good_count*100/statisticCount).setScale(0, BigDecimal.ROUND_HALF_UP)+"%":"0%", "良好", 2));
		appraiseStatistic.add(homeworkModel.new AppraiseStatistic(excellent_count, statisticCount > 0 ? new BigDecimal(excellent_count*100/statisticCount).setScale(0, BigDecimal.ROUND_HALF_UP)+"%":"0%", "优秀", 3));
		statistic.setCommitedDetail(commitedDetails);
		statistic.setAppraiseStatistic(appraiseStatistic);
		// The statistic count comes from the feedback summary, not from the number of rated
		// answers counted above.
		int feedbackCount = model.getAvgFeedback().getFeedbackCount();
		
		statistic.setStatisticCount(feedbackCount);
		statistic.setAverageAmount(model.getAvgFeedback().getAvgAmount());
		statistic.setAverageDifficulty(model.getAvgFeedback().getAvgDifficulty());
		statistic.setAverageTimeCost(model.getAvgFeedback().getAvgTimeCost());
		return statistic;
	}
}
