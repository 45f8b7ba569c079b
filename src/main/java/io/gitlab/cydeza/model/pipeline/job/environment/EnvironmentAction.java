package io.gitlab.cydeza.model.pipeline.job.environment;

import java.util.Locale;

/**
 * What a job does with its {@link Environment}.
 */
public enum EnvironmentAction {
    START,
    PREPARE,
    STOP,
    VERIFY,
    ACCESS;

    public String toYamlString() {
        // Locale.ROOT keeps the output locale-independent: PREPARE becomes prepare.
        return name().toLowerCase(Locale.ROOT);
    }
}
