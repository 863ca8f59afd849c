/*
 * Verifies startup seeding through DataInitializer and several derived repository queries against
 * in-memory H2. The admin password is supplied as a property, so the tests can check that a rerun
 * of the seeder recreates a missing admin account with that password stored encoded. Each test
 * runs in a rolled-back transaction.
 */
package kr.co.valdavia.web;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import kr.co.valdavia.web.config.DataInitializer;
import kr.co.valdavia.web.model.AdminUser;
import kr.co.valdavia.web.model.Inquiry;
import kr.co.valdavia.web.model.News;
import kr.co.valdavia.web.repository.AdminUserRepository;
import kr.co.valdavia.web.repository.CompanyHistoryRepository;
import kr.co.valdavia.web.repository.FaqRepository;
import kr.co.valdavia.web.repository.InquiryRepository;
import kr.co.valdavia.web.repository.NewsRepository;
import kr.co.valdavia.web.repository.RecruitRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:valdavia",
        "valdavia.admin.password=set-by-test"})
@Transactional
class ValdaviaWebApplicationTests {

    @Autowired DataInitializer dataInitializer;
    @Autowired PasswordEncoder passwordEncoder;
    @Autowired AdminUserRepository adminUserRepo;
    @Autowired NewsRepository newsRepo;
    @Autowired RecruitRepository recruitRepo;
    @Autowired CompanyHistoryRepository historyRepo;
    @Autowired FaqRepository faqRepo;
    @Autowired InquiryRepository inquiryRepo;

    // Counts are listed in a fixed table order, so one containsExactly call checks every seeded
    // table, with inquiries left out.
    private List<Long> counts() {
        return List.of(adminUserRepo.count(), newsRepo.count(), recruitRepo.count(),
                historyRepo.count(), faqRepo.count());
    }

    @Test
    void startSeedsEveryTable() {
        assertThat(counts()).containsExactly(1L, 4L, 3L, 35L, 9L);
    }

    @Test
    void seedingAgainAddsNothingAndRestoresTheAdmin() {
        // Running the seeder a second time must leave every count unchanged.
        dataInitializer.run();
        assertThat(counts()).containsExactly(1L, 4L, 3L, 35L, 9L);

        AdminUser admin = adminUserRepo.findAll().get(0);
        // Another user is kept in the table, so the admin is restored because the admin username
        // is missing, not because the table is empty.
        adminUserRepo.save(AdminUser.builder().username("editor").build());
        adminUserRepo.delete(admin);
        dataInitializer.run();
        admin = adminUserRepo.findAll().stream()
                .filter(u -> u.getUsername().equals("admin")).findFirst().orElseThrow();
        // The stored value must be an encoded hash, yet still verify against the configured
        // password.
        assertThat(admin.getPassword()).isNotEqualTo("set-by-test");
        assertThat(passwordEncoder.matches("set-by-test", admin.getPassword())).isTrue();
    }

    @Test
    void repositoryQueries() {
        // Both rows are newer than the seed data, so the hidden row ranks second in creation
        // order.
        News hidden = newsRepo.save(News.builder().title("hidden").category("공지사항").visible(false).build());
        News newest = newsRepo.save(News.builder().title("newest").category("공지사항").visible(true).build());
        // Five means the four seeded rows plus the newest; the hidden row is not counted.
        assertThat(newsRepo.countByVisibleTrue()).isEqualTo(5);
        // The top-five query ignores visibility, so the two new rows push out the oldest seeded
        // row, id 1.
        assertThat(newsRepo.findTop5ByOrderByCreatedAtDesc()).extracting(News::getId)
                .hasSize(5).startsWith(newest.getId(), hidden.getId()).doesNotContain(1L);

        for (int i = 0; i < 5; i++) {
            inquiryRepo.save(Inquiry.builder().name("n" + i).email("a@b.kr").subject("s").content("c").build());
        }
        Inquiry done = inquiryRepo.save(Inquiry.builder()
                .name("done").email("a@b.kr").subject("s").content("c").status("DONE").build());
        // Inquiries saved without a status count as NEW, which gives five, while the DONE row is
        // excluded.
        assertThat(inquiryRepo.countByStatus("NEW")).isEqualTo(5);
        assertThat(inquiryRepo.findByStatus("DONE", PageRequest.of(0, 10)).getContent())
                .extracting(Inquiry::getId).containsExactly(done.getId());
        List<Inquiry> top5 = inquiryRepo.findTop5ByOrderByCreatedAtDesc();
        assertThat(top5).hasSize(5);
        // The DONE inquiry was saved last, so it heads the newest-first list.
        assertThat(top5.get(0).getId()).isEqualTo(done.getId());
    }
}
