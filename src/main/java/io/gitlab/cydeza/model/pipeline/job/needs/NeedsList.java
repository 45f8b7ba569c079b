package io.gitlab.cydeza.model.pipeline.job.needs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * List of {@code Need} and optionally their artifacts.
 */
@NoArgsConstructor(access = AccessLevel.NONE)
@Getter
@Builder(toBuilder = true)
public class NeedsList extends Needs {

	/**
	 * List of jobs that must complete before this job can run.
	 */
	@NonNull
	private final List<Need> needs;

	/**
	 * Wraps without copying, so later changes to the caller's list show through; a null list is
	 * rejected by Lombok's null check.
	 */
	public NeedsList(@NonNull final List<Need> needs) {
		this.needs = Collections.unmodifiableList(needs);
	}

	@Override
	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		// Each need gets its own fresh map, so entries cannot overwrite one another; an empty list
		// writes "needs" as an empty list.
		final var needsDto = new ArrayList<>();
		for (final var need : needs) {
			final Map<String, Object> needDto = new HashMap<>();
			need.writeToYamlDto(needDto);
			needsDto.add(needDto);
		}
		yamlDto.put("needs", needsDto);
	}

}
