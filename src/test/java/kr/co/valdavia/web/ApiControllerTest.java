/*
 * Exercises the public JSON endpoints through MockMvc against a seeded in-memory H2 database,
 * checking response shape, ordering, visibility filtering, paging, validation and view counting.
 * Several tests add rows through the repositories first, then assert on how the API merges them
 * with the seeded data. Class-level transactions roll back after each test, so the added rows and
 * incremented counters never leak into another test.
 */
package kr.co.valdavia.web;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import kr.co.valdavia.web.model.CompanyHistory;
import kr.co.valdavia.web.model.Faq;
import kr.co.valdavia.web.model.News;
import kr.co.valdavia.web.model.Recruit;
import kr.co.valdavia.web.repository.CompanyHistoryRepository;
import kr.co.valdavia.web.repository.FaqRepository;
import kr.co.valdavia.web.repository.InquiryRepository;
import kr.co.valdavia.web.repository.NewsRepository;
import kr.co.valdavia.web.repository.RecruitRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:valdavia")
@AutoConfigureMockMvc
@Transactional
class ApiControllerTest {

    @Autowired MockMvc mvc;
    @Autowired NewsRepository newsRepo;
    @Autowired InquiryRepository inquiryRepo;
    @Autowired RecruitRepository recruitRepo;
    @Autowired CompanyHistoryRepository historyRepo;
    @Autowired FaqRepository faqRepo;

    @Test
    void companyKeepsFieldOrder() throws Exception {
        // The business array must hold exactly four entries, and the raw body is kept so the key
        // order can be checked separately.
        String body = mvc.perform(get("/api/company")).andExpect(status().isOk())
                .andExpect(jsonPath("$.business.length()").value(4))
                .andReturn().getResponse().getContentAsString();
        // Jackson reads a JSON object into an insertion-ordered map, so the key set reflects the
        // serialized field order exactly.
        assertThat(new ObjectMapper().readValue(body, Map.class).keySet())
                .containsExactly("name", "ceo", "founded", "address", "phone", "email", "business");
    }

    @Test
    void historyGroupsVisibleRowsByYear() throws Exception {
        // The rows are saved out of order, with sortOrder 1 before 0, so the expected items A then
        // B prove that sorting by sortOrder happens inside a year group.
        historyRepo.save(CompanyHistory.builder().year("2099").sortOrder(1).content("B").visible(true).build());
        historyRepo.save(CompanyHistory.builder().year("2099").sortOrder(0).content("A").visible(true).build());
        historyRepo.save(CompanyHistory.builder().year("2099").sortOrder(2).content("hidden").visible(false).build());
        // Year 2099 comes first, so groups run newest first, and the invisible row must not appear
        // under that year.
        mvc.perform(get("/api/history")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].year").value(contains("2099", "2026", "2025", "2024", "2023", "2022",
                        "2020–2021", "2018–2019", "2015–2017", "2013–2014", "2010–2012", "2008–2009", "2000")))
                .andExpect(jsonPath("$[0].items").value(contains("A", "B")));
    }

    @Test
    void guardiaEditionsInOrder() throws Exception {
        // The edition names must come back in this fixed sequence, not just as a matching set.
        mvc.perform(get("/api/solutions/guardia")).andExpect(status().isOk())
                .andExpect(jsonPath("$.editions[*].name").value(contains("COMMUNITY", "STANDARD", "ENTERPRISE")));
    }

    @Test
    void newsListsVisibleNewestFirstByPageAndCategory() throws Exception {
        newsRepo.save(News.builder().title("hidden").category("보도자료").visible(false).build());
        // The hidden row should be excluded from every count below, so a total of 5 means the
        // seeded visible news plus this newest one.
        News newest = newsRepo.save(News.builder().title("newest").category("공지사항").visible(true).build());
        // Page 0 of size 2 holds the new row and then id 4, so ordering is newest first with
        // seeded ids descending.
        mvc.perform(get("/api/news?page=0&size=2"))
                .andExpect(jsonPath("$.totalElements").value(5))
                .andExpect(jsonPath("$.content[*].id").value(contains(newest.getId().intValue(), 4)));
        mvc.perform(get("/api/news?page=1&size=2"))
                .andExpect(jsonPath("$.content[*].id").value(contains(3, 2)));
        // Only ids 3 and 1 carry this category, still newest first.
        mvc.perform(get("/api/news?category=보도자료"))
                .andExpect(jsonPath("$.content[*].id").value(contains(3, 1)));
        // A prefix of the category matches nothing, which shows the filter compares the whole
        // value.
        mvc.perform(get("/api/news?category=보도"))
                .andExpect(jsonPath("$.totalElements").value(0));
        // An empty category behaves like no filter and returns all five visible rows.
        mvc.perform(get("/api/news?category="))
                .andExpect(jsonPath("$.totalElements").value(5));
    }

    @Test
    void newsDetailCountsViews() throws Exception {
        // Each detail fetch increments viewCount by one, so consecutive calls see 129 and then
        // 130.
        mvc.perform(get("/api/news/1")).andExpect(jsonPath("$.viewCount").value(129));
        mvc.perform(get("/api/news/1")).andExpect(jsonPath("$.viewCount").value(130));
        // An unknown id gives 404 with an empty body rather than an error payload.
        mvc.perform(get("/api/news/999")).andExpect(status().isNotFound())
                .andExpect(content().string(""));
    }

    @Test
    void inquiryIsValidatedAndSaved() throws Exception {
        String valid = "{\"name\":\"홍길동\",\"email\":\"hong@example.com\",\"subject\":\"s\",\"content\":\"c\"}";
        // A name of only a space must fail validation.
        mvc.perform(post("/api/inquiry").contentType(MediaType.APPLICATION_JSON)
                        .content(valid.replace("홍길동", " ")))
                .andExpect(status().isBadRequest());
        // An address without a domain must fail validation.
        mvc.perform(post("/api/inquiry").contentType(MediaType.APPLICATION_JSON)
                        .content(valid.replace("hong@example.com", "hong")))
                .andExpect(status().isBadRequest());
        // Neither rejected request may persist anything.
        assertThat(inquiryRepo.count()).isZero();

        mvc.perform(post("/api/inquiry").contentType(MediaType.APPLICATION_JSON).content(valid))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.status").value("SUCCESS"));
        // A saved inquiry with no status supplied defaults to NEW.
        assertThat(inquiryRepo.findAll()).singleElement()
                .satisfies(i -> assertThat(i.getStatus()).isEqualTo("NEW"));
    }

    @Test
    void recruitsListActiveNewestFirst() throws Exception {
        Recruit active = recruitRepo.save(Recruit.builder().title("new").active(true).build());
        Recruit inactive = recruitRepo.save(Recruit.builder().title("closed").active(false).build());
        // Four rows come back, meaning the seeded active postings plus the new one, with the
        // newest first and the closed posting absent.
        mvc.perform(get("/api/recruits"))
                .andExpect(jsonPath("$.length()").value(4))
                .andExpect(jsonPath("$[0].id").value(active.getId()))
                .andExpect(jsonPath("$[*].id").value(not(hasItem(inactive.getId().intValue()))));
    }

    @Test
    void faqGroupsVisibleByCategory() throws Exception {
        // orderNum 0 puts this question at the head of its category, ahead of the seeded entries.
        faqRepo.save(Faq.builder().category("기술 지원").question("first").answer("a").orderNum(0).visible(true).build());
        faqRepo.save(Faq.builder().category("GUARDiA ITSM").question("hidden").answer("a").orderNum(0).visible(false).build());
        // The hidden row is dropped, so the second category keeps only its four seeded visible
        // items, while the first gains one and reaches three.
        mvc.perform(get("/api/faq"))
                .andExpect(jsonPath("$[*].cat").value(contains("기술 지원", "GUARDiA ITSM", "도입·계약")))
                .andExpect(jsonPath("$[0].items[0].q").value("first"))
                .andExpect(jsonPath("$[0].items.length()").value(3))
                .andExpect(jsonPath("$[1].items.length()").value(4));
    }

    @Test
    void menuHasSixSections() throws Exception {
        // The menu has six top-level sections in fixed order, and the first child of the second
        // section carries a NEW badge.
        mvc.perform(get("/api/menu"))
                .andExpect(jsonPath("$[*].id").value(contains("company", "solution", "business", "support", "recruit", "news")))
                .andExpect(jsonPath("$[1].children[0].badge").value("NEW"));
    }
}
