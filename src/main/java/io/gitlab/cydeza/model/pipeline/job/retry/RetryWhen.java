/*
 * Lists the failure categories a retry can be limited to.
 */
package io.gitlab.cydeza.model.pipeline.job.retry;

import java.util.Locale;

/**
 * Failure category for which a job is retried.
 */
public enum RetryWhen {
	ALWAYS,
	UNKNOWN_FAILURE,
	SCRIPT_FAILURE,
	API_FAILURE,
	STUCK_OR_TIMEOUT_FAILURE,
	RUNNER_SYSTEM_FAILURE,
	RUNNER_UNSUPPORTED,
	STALE_SCHEDULE,
	JOB_EXECUTION_TIMEOUT,
	ARCHIVED_FAILURE,
	UNMET_PREREQUISITES,
	SCHEDULER_FAILURE,
	DATA_INTEGRITY_FAILURE;

	/**
	 * Locale.ROOT keeps the result the same under every default locale; for example,
	 * STUCK_OR_TIMEOUT_FAILURE becomes stuck_or_timeout_failure.
	 */
	public String toYamlString() {
		return name().toLowerCase(Locale.ROOT);
	}

}
