/*
 * Schedules each row from getAll whose status is "1" on the shared ThreadPoolTaskScheduler under
 * its cron expression, once per refresh of the root context. Each firing runs invoke on a
 * scheduler thread, which resolves the target object and calls its public no-argument method by
 * name.
 */
package com.telrivia.qw.store.biz.service.impl;

import java.lang.reflect.Method;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;

import com.telrivia.qw.store.dao.ssp.ScheduleJobMapper;
import com.telrivia.qw.store.po.job.ScheduleJob;

/**
 * 定时任务：启动时读取schedule_job表，状态为1的任务按cron表达式调用
 * springId对应的bean（或beanClass新建的实例）的methodName方法。只在管理端应用中声明（schedule.xml）。
 */
public class ScheduleJobRunner {

	private Logger log = LoggerFactory.getLogger(ScheduleJobRunner.class);

	@Autowired
	private ScheduleJobMapper scheduleJobMapper;

	@Autowired
	private ThreadPoolTaskScheduler jobScheduler;

	@EventListener
	public void start(ContextRefreshedEvent event) {
		// Child contexts also publish this event; skipping them keeps jobs from being registered
		// twice.
		if (event.getApplicationContext().getParent() != null) {
			return;
		}
		ApplicationContext context = event.getApplicationContext();
		for (ScheduleJob job : scheduleJobMapper.getAll()) {
			if (!"1".equals(job.getJobStatus())) {
				continue;
			}
			// An invalid cron expression throws here, uncaught, so later rows are not scheduled.
			jobScheduler.schedule(() -> invoke(context, job), new CronTrigger(job.getCronExpression()));
			log.info("******schedule job " + job.getJobName() + " : " + job.getCronExpression());
		}
	}

	private void invoke(ApplicationContext context, ScheduleJob job) {
		try {
			// Without springId, each run builds a fresh instance outside Spring, so it gets no
			// injection.
			Object bean = StringUtils.isNotBlank(job.getSpringId()) ? context.getBean(job.getSpringId())
					: Class.forName(job.getBeanClass()).newInstance();
			Method method = bean.getClass().getMethod(job.getMethodName());
			method.invoke(bean);
		} catch (Exception e) {
			log.error("******schedule job " + job.getJobName() + " failed", e);
		}
	}
}
