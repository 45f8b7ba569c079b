/*
 * Builds a four-job pipeline by hand and prints its YAML to standard output, showing how jobs
 * refer to one another. The extends, needs and on_stop parts hold the Job objects themselves, but
 * only their ids reach the output. So each job that is referenced is also passed in the pipeline's
 * job list, so that it gets written at all.
 */
package io.gitlab.cydeza.model;

import io.gitlab.cydeza.model.pipeline.Pipeline;
import io.gitlab.cydeza.model.pipeline.PipelineDefault;
import io.gitlab.cydeza.model.pipeline.PipelineInclude;
import io.gitlab.cydeza.model.pipeline.job.Job;
import io.gitlab.cydeza.model.pipeline.job.JobExtends;
import io.gitlab.cydeza.model.pipeline.job.Variable;
import io.gitlab.cydeza.model.pipeline.job.allowfailure.AllowFailureExitCodes;
import io.gitlab.cydeza.model.pipeline.job.artifacts.Artifacts;
import io.gitlab.cydeza.model.pipeline.job.artifacts.ReportString;
import io.gitlab.cydeza.model.pipeline.job.cache.Cache;
import io.gitlab.cydeza.model.pipeline.job.cache.CacheDefinition;
import io.gitlab.cydeza.model.pipeline.job.cache.CacheDefinitionKeyString;
import io.gitlab.cydeza.model.pipeline.job.environment.Environment;
import io.gitlab.cydeza.model.pipeline.job.environment.EnvironmentAction;
import io.gitlab.cydeza.model.pipeline.job.idtokens.IdToken;
import io.gitlab.cydeza.model.pipeline.job.idtokens.IdTokens;
import io.gitlab.cydeza.model.pipeline.job.inherit.Inherit;
import io.gitlab.cydeza.model.pipeline.job.inherit.InheritVariablesBoolean;
import io.gitlab.cydeza.model.pipeline.job.needs.Need;
import io.gitlab.cydeza.model.pipeline.job.needs.NeedsList;
import io.gitlab.cydeza.model.pipeline.job.parallel.ParallelNumber;
import io.gitlab.cydeza.model.pipeline.job.release.AssetLink;
import io.gitlab.cydeza.model.pipeline.job.release.Release;
import io.gitlab.cydeza.model.pipeline.job.retry.Retry;
import io.gitlab.cydeza.model.pipeline.job.retry.RetryWhen;
import io.gitlab.cydeza.model.pipeline.job.secrets.Secret;
import io.gitlab.cydeza.model.pipeline.job.secrets.Vault;
import io.gitlab.cydeza.model.pipeline.workflow.Workflow;

import java.util.List;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Builds a small pipeline and prints it as a .gitlab-ci.yml.
 */
public class Example {

    public static void main(String[] args) {
        // Holds only a cache keyed "maven" over .m2/repository. The build job takes it through
        // extends, which writes just the id ".maven".
        Job template = Job.builder().id(".maven")
                .cache(new Cache(List.of(CacheDefinition.builder()
                        .key(new CacheDefinitionKeyString("maven")).paths(List.of(".m2/repository")).build())))
                .build();
        // Retry with both max and when takes the long form: max: 2 with when:
        // [runner_system_failure]. The exit code list writes allow_failure: {exit_codes: [137]},
        // and ParallelNumber(2) writes parallel: 2.
        Job build = Job.builder().id("build").stage("build").jobExtends(new JobExtends(List.of(template)))
                .script(List.of("mvn -B verify"))
                .artifacts(Artifacts.builder().reports(List.of(
                        new ReportString("junit", "target/surefire-reports/TEST-*.xml"))).build())
                .retry(Retry.builder().max(2).when(List.of(RetryWhen.RUNNER_SYSTEM_FAILURE)).build())
                .allowFailure(new AllowFailureExitCodes(List.of(137)))
                .parallel(new ParallelNumber(2))
                .build();
        // Built before deploy because deploy's environment points to it through onStop, which
        // writes on_stop: stop.
        Job stop = Job.builder().id("stop").stage("deploy").script(List.of("./deploy.sh --stop"))
                .environment(Environment.builder().name("production").action(EnvironmentAction.STOP).build())
                .build();
        // Need(build, true) writes {job: build, artifacts: true}, and inheriting variables as
        // false writes inherit: {variables: false}. The secret lands under DATABASE_PASSWORD, with
        // the vault engine nested as {name: kv-v2, path: ops}.
        Job deploy = Job.builder().id("deploy").stage("deploy").script(List.of("./deploy.sh"))
                .needs(new NeedsList(List.of(new Need(build, true))))
                .environment(Environment.builder().name("production").url("https://example.com").onStop(stop).build())
                .inherit(Inherit.builder().inheritVariables(new InheritVariablesBoolean(false)).build())
                .idTokens(new IdTokens(List.of(new IdToken("VAULT_ID_TOKEN", List.of("https://vault.example.com")))))
                .secrets(List.of(Secret.builder().id("DATABASE_PASSWORD").vault(Vault.builder()
                        .engineName("kv-v2").enginePath("ops").path("production/db").field("password").build()).build()))
                .release(Release.builder().tagName("$CI_COMMIT_TAG").description("Release $CI_COMMIT_TAG")
                        .assetLinks(List.of(AssetLink.builder().name("jar").url("https://example.com/app.jar").build()))
                        .build())
                .build();
        // The root map gets stages, default, include, workflow and variables, plus one entry per
        // job under its id.
        Pipeline pipeline = Pipeline.builder()
                .stages(List.of("build", "deploy"))
                .pipelineDefault(PipelineDefault.builder().image("maven:3-eclipse-temurin-17")
                        .beforeScript(List.of("java -version")).build())
                .include(List.of(PipelineInclude.builder().local("/ci/common.yml").build()))
                .workflow(Workflow.builder().name("Build and deploy").build())
                .variables(List.of(Variable.builder().key("MAVEN_OPTS").value("-Dmaven.repo.local=.m2/repository").build()))
                .jobs(List.of(template, build, deploy, stop))
                .build();

        // Block style makes SnakeYAML write nested maps and lists as indented lines instead of
        // inline braces and brackets.
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // toYamlDto returns plain nested maps and lists, which SnakeYAML dumps directly.
        System.out.print(new Yaml(options).dump(pipeline.toYamlDto()));
    }
}
