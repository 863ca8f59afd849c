package kr.co.valdavia.web.config;

import java.time.LocalDate;

import kr.co.valdavia.web.model.AdminUser;
import kr.co.valdavia.web.model.News;
import kr.co.valdavia.web.model.Recruit;
import kr.co.valdavia.web.repository.AdminUserRepository;
import kr.co.valdavia.web.repository.NewsRepository;
import kr.co.valdavia.web.repository.RecruitRepository;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.CommandLineRunner;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

/**
 * Runs once at each application start and seeds an admin account, sample news and job postings.
 * Every step checks first, so restarts don't add duplicates.
 */
@Component
@RequiredArgsConstructor
public class DataInitializer implements CommandLineRunner {

    private final NewsRepository newsRepo;
    private final AdminUserRepository adminUserRepo;
    private final RecruitRepository recruitRepo;
    private final PasswordEncoder passwordEncoder;

    @Override
    public void run(String... args) {
        // The steps are independent. An exception in one stops the later ones and fails startup.
        initAdmin();
        initNews();
        initRecruits();
    }

    private void initAdmin() {
        // The check is by username, not row count. Other admins don't prevent this account from
        // being created, and deleting "admin" brings it back on the next start.
        if (adminUserRepo.existsByUsername("admin")) return;
        // The password is stored only in encoded form. It must be encoded by the same
        // PasswordEncoder bean that login uses, or the account can't sign in.
        adminUserRepo.save(AdminUser.builder()
                .username("admin")
                .password(passwordEncoder.encode("CHANGE_ME"))
                .displayName("관리자")
                .email("admin@corp.example")
                .enabled(true)
                .build());
    }

    private void initNews() {
        // News is seeded only into an empty table. Any existing row skips all four entries, and
        // deleting every row re-seeds them on the next start.
        if (newsRepo.count() > 0) return;
        // These saves run one by one, not as one unit. If a later one fails, the rows already
        // saved make the next start skip the rest.
        newsRepo.save(News.builder()
                .title("GUARDiA ITSM 2.0 정식 출시 — AI 기반 인프라 자율 운영 플랫폼")
                .category("보도자료")
                .summary("(주)가나다테크가 공공기관 레거시 인프라 자동화를 위한 GUARDiA ITSM 2.0을 정식 출시했습니다.")
                .content("GUARDiA ITSM 2.0은 메신저 한 줄 명령으로 에이전트리스 SSH/SFTP 배포·운영을 자동화하는 온프레미스 플랫폼입니다.")
                .visible(true)
                .viewCount(128)
                .build());

        newsRepo.save(News.builder()
                .title("2026 공공기관 AI 인프라 혁신 박람회 참가")
                .category("공지사항")
                .summary("가나다테크가 2026 공공기관 AI 인프라 혁신 박람회에 참가하여 GUARDiA 솔루션을 선보입니다.")
                .content("박람회 기간: 2026년 6월 15일~17일 / 장소: 코엑스 A홀 / 부스: A-215")
                .visible(true)
                .viewCount(87)
                .build());

        newsRepo.save(News.builder()
                .title("행정안전부 공공SW 우수제품 선정")
                .category("보도자료")
                .summary("GUARDiA ITSM이 행정안전부 2026년 공공SW 우수제품으로 선정되었습니다.")
                .content("행정안전부는 공공기관 정보화 사업에 적합한 소프트웨어를 심사하여 우수제품을 선정합니다.")
                .visible(true)
                .viewCount(214)
                .build());

        newsRepo.save(News.builder()
                .title("특허 등록 — 에이전트리스 레거시 인프라 자동화 방법")
                .category("공지사항")
                .summary("에이전트 설치 없이 SSH/SFTP 프로토콜만으로 레거시 WAS를 자동화하는 방법에 대한 특허가 등록되었습니다.")
                .content("특허명: 에이전트리스 레거시 인프라 자동화 시스템 및 방법\n등록번호: 10-2026-XXXXXXX")
                .visible(true)
                .viewCount(41)
                .build());
    }

    private void initRecruits() {
        // Uses the same empty-table rule as the news seed.
        if (recruitRepo.count() > 0) return;

        recruitRepo.save(Recruit.builder()
                .title("백엔드 개발자 (Java/Spring Boot)")
                .department("개발팀")
                .jobType("정규직")
                .description("- GUARDiA ITSM 백엔드 API 개발\n- 성능 최적화 및 코드 리뷰\n- 공공기관 SI 프로젝트 참여")
                .requirements("- Spring Boot 실무 경력 3년 이상\n- JPA/Hibernate 경험\n- RESTful API 설계 능력")
                .preferred("- 공공기관 프로젝트 경험\n- MSA 아키텍처 이해\n- 보안 코딩 경험")
                .deadline(LocalDate.of(2026, 6, 30))
                .headcount(2)
                .active(true)
                .build());

        recruitRepo.save(Recruit.builder()
                .title("프론트엔드 개발자 (React)")
                .department("개발팀")
                .jobType("정규직")
                .description("- React SPA 개발 및 유지보수\n- 홈페이지 및 관리자 페이지 개발\n- UI/UX 개선")
                .requirements("- React 실무 경력 2년 이상\n- JavaScript/TypeScript 능숙\n- CSS 레이아웃 및 반응형 웹 경험")
                .preferred("- 공공기관 프로젝트 경험\n- 데이터 시각화 경험 (Chart.js 등)")
                .deadline(LocalDate.of(2026, 6, 30))
                .headcount(1)
                .active(true)
                .build());

        recruitRepo.save(Recruit.builder()
                .title("인프라 엔지니어 (Linux/DevOps)")
                .department("인프라팀")
                .jobType("정규직")
                .description("- 공공기관 서버 인프라 구축 및 운영\n- CI/CD 파이프라인 관리\n- 보안 취약점 점검")
                .requirements("- Linux 서버 운영 경력 3년 이상\n- Ansible/Terraform 경험\n- 네트워크 기초 지식")
                .preferred("- 공공기관 정보보호 인증 자격증 (정보처리기사 등)\n- Kubernetes 경험")
                .deadline(LocalDate.of(2026, 7, 31))
                .headcount(1)
                .active(true)
                .build());
    }
}
