package io.gitlab.cydeza.model.pipeline.job.release;

import java.util.Locale;

/**
 * Type of an {@code AssetLink}.
 */
public enum LinkType {
	OTHER,
	RUNBOOK,
	IMAGE,
	PACKAGE;

	public String toYamlString() {
		// Locale.ROOT keeps the output locale-independent: PACKAGE becomes package.
		return name().toLowerCase(Locale.ROOT);
	}

}
