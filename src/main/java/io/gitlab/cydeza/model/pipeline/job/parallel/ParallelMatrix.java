/*
 * Turns a list of variable groups into the nested map a YAML writer can emit as parallel.matrix.
 * Each inner list becomes one map, and each Variable in it adds its own key to that map.
 */
package io.gitlab.cydeza.model.pipeline.job.parallel;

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
 * Runs multiple instances with different combinations of environment variables.
 */
@NoArgsConstructor(access = AccessLevel.NONE)
@Getter
@Builder(toBuilder = true)
public class ParallelMatrix extends Parallel {

	/**
	 * Variable/Values combinations to run.
	 */
	@NonNull
	private final List<List<Variable>> matrix;

	public ParallelMatrix(@NonNull final List<List<Variable>> matrix) {
		// The wrapper blocks changes through the getter but does not copy, so later changes to the
		// caller's list still show through.
		this.matrix = Collections.unmodifiableList(matrix);
	}

	@Override
	public void writeToYamlDto(final Map<String, Object> yamlDto) {
		final Map<String, Object> parallelDto = new HashMap<>();
		final var matrixDto = new ArrayList<>();
		for (final var entry : matrix) {
			final Map<String, Object> entryDto = new HashMap<>();
			// Variables in one entry share entryDto, so two with the same key keep only the last
			// one's values; an empty entry yields an empty map.
			for (final var variable : entry) {
				variable.writeToYamlDto(entryDto);
			}
			matrixDto.add(entryDto);
		}
		// Example: entries [[OS: linux, mac]] and [[OS: win], [ARCH: x64]] give parallel: {matrix:
		// [{OS: [linux, mac]}, {OS: [win], ARCH: [x64]}]}.
		parallelDto.put("matrix", matrixDto);
		yamlDto.put("parallel", parallelDto);
	}

}
